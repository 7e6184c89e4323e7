/*
 * Keeps the vandana screen's banner hidden until an ad has loaded, then makes it visible.
 */
package com.dordador.durga;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class VandanaAdListener extends AdListener {

    final VandanaActivity activity;

    VandanaAdListener(VandanaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.adView.setVisibility(View.VISIBLE);
    }

}
