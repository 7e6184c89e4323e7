package com.dordador.durga;

import android.app.WallpaperManager;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

import java.io.IOException;

/**
 * Sets the chosen wallpaper after the interstitial ad is closed, then closes the wallpaper screen.
 */
class WallpaperSetAdListener extends AdListener {

    final ViewWallpaperActivity activity;

    WallpaperSetAdListener(ViewWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // The next interstitial starts loading before the wallpaper is set.
        activity.loadInterstitialAd();
        WallpaperManager myWallpaperManager = WallpaperManager
                .getInstance(activity);
        try {
            // The drawable id is taken from wallpaperIds at currentIndex, the wallpaper being
            // viewed when the ad closed.
            myWallpaperManager
                    .setResource(activity.wallpaperIds[activity.currentIndex]);
            // The toast appears only if setResource returns normally. An IOException skips it and
            // shows nothing.
            Toast.makeText(activity,
                    activity.getString(R.string.saved_wall),
                    Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
        }
        // Runs whether or not setting the wallpaper worked.
        activity.finish();
    }

}
