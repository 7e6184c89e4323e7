/*
 * Reveals the aarti screen's banner ad view when an ad finishes loading, then lets the base
 * listener run.
 */
package com.dordador.durga;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class ReadAartiAdLoadListener extends AdListener {
    final ReadAartiActivity activity;

    ReadAartiAdLoadListener(ReadAartiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.adView.setVisibility(View.VISIBLE);
        super.onAdLoaded();
    }
}
