package com.dordador.durga;

import com.google.android.gms.ads.AdListener;

/**
 * Asks for the next interstitial once the shown one is closed.
 */
class ReadAartiInterstitialListener extends AdListener {

    final ReadAartiActivity activity;

    ReadAartiInterstitialListener(ReadAartiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadInterstitialAd();
    }
}
