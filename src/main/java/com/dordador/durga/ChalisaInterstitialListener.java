package com.dordador.durga;

import com.google.android.gms.ads.AdListener;

/**
 * Asks for the next interstitial once the shown one is closed.
 */
class ChalisaInterstitialListener extends AdListener {

    final ReadChalisaActivity activity;

    ChalisaInterstitialListener(ReadChalisaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadInterstitial();
    }
}
