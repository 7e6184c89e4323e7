// Stand-in for Google Mobile Ads' AdListener: the ad service is not served here and is not
// rebuilt. The stand-in ads never load, so these callbacks are only called by the app's own code.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
