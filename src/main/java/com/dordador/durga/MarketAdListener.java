/*
 * After the interstitial ad is closed, loads the next ad and opens a store listing through a
 * market URI.
 */
package com.dordador.durga;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.ads.AdListener;

class MarketAdListener extends AdListener {

    final VandanaActivity activity;

    MarketAdListener(VandanaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Loading the next ad first means one is ready for the next time the ad is shown.
        activity.loadInterstitial();
        activity.startActivity(new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.example.remedies")));
    }
}
