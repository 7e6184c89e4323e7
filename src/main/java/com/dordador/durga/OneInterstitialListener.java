package com.dordador.durga;

import com.google.android.gms.ads.AdListener;

/**
 * Asks for the next interstitial once the shown one is closed.
 */
class OneInterstitialListener extends AdListener {

    final ReadNavratriOneActivity activity;

    OneInterstitialListener(ReadNavratriOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadInterstitial();
    }
}
