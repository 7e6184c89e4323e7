/*
 * Turns horizontal flings on the wallpaper screen into next or previous wallpaper.
 */
package com.dordador.durga;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    final ViewWallpaperActivity activity;

    SwipeGestureListener(ViewWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // Swipe from right to left.
        if (e1.getX() - e2.getX() > 50) {
            activity.showNextWallpaper();
        }

        // Swipe from left to right.
        else if (e2.getX() - e1.getX() > 50) {
            activity.showPreviousWallpaper();
        }

        // Returns true even when neither branch runs, so every fling is consumed.
        return true;
    }
}
