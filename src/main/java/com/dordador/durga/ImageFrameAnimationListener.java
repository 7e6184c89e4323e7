/*
 * Chains frame animations: when one image's animation ends, asks the activity to animate the next
 * entry of imageIds, wrapping to the first only when repeat is set.
 */
package com.dordador.durga;

import android.view.animation.Animation;
import android.widget.ImageView;

class ImageFrameAnimationListener implements Animation.AnimationListener {
    final PlayChalisaActivity activity;
    private final int[] imageIds;
    private final int index;
    private final ImageView imageView;
    private final boolean repeat;

    ImageFrameAnimationListener(PlayChalisaActivity activity, int[] imageIds, int index, ImageView imageView, boolean repeat) {
        this.activity = activity;
        this.imageIds = imageIds;
        this.index = index;
        this.imageView = imageView;
        this.repeat = repeat;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // With four ids, ends at indexes 0, 1 and 2 advance to 1, 2 and 3; the end at index 3
        // restarts at 0 or stops.
        if (imageIds.length - 1 > index) {
            activity.animateImage(imageView, imageIds, index + 1, repeat);
        } else {
            if (repeat) {
                activity.animateImage(imageView, imageIds, 0, repeat);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
