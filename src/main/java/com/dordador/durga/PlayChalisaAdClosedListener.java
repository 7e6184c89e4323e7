/*
 * When the interstitial ad is closed, loads the next one straight away, then opens a store listing
 * through a market URI.
 */
package com.dordador.durga;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.ads.AdListener;

class PlayChalisaAdClosedListener extends AdListener {
    final PlayChalisaActivity activity;

    PlayChalisaAdClosedListener(PlayChalisaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadInterstitialAd();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                .parse("market://details?id=com.example.ayurvedic.nuskhe.gharelu.remedy")));
    }
}
