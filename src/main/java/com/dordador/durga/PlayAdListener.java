/*
 * Keeps the play screen's banner hidden until an ad has loaded, then makes it visible.
 */
package com.dordador.durga;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class PlayAdListener extends AdListener {

    final PlayActivity activity;

    PlayAdListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.adView.setVisibility(View.VISIBLE);
        super.onAdLoaded();
    }

}
