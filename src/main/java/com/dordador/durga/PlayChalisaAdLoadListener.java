/*
 * Makes the banner ad view visible once an ad has loaded, after the base listener's handling runs.
 */
package com.dordador.durga;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class PlayChalisaAdLoadListener extends AdListener {
    final PlayChalisaActivity activity;

    PlayChalisaAdLoadListener(PlayChalisaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.adView.setVisibility(View.VISIBLE);
    }
}
