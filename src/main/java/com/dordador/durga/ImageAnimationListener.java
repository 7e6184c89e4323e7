/*
 * Plays a list of image frames one after another by chaining animations. Each listener knows its
 * own frame index and asks the activity to animate the next frame.
 */
package com.dordador.durga;

import android.view.animation.Animation;
import android.widget.ImageView;

class ImageAnimationListener implements Animation.AnimationListener {

    final VandanaActivity activity;
    private final int[] frameIds;
    private final int frameIndex;
    private final ImageView imageView;
    private final boolean loop;

    ImageAnimationListener(VandanaActivity activity, int[] frameIds, int frameIndex, ImageView imageView, boolean loop) {
        this.activity = activity;
        this.frameIds = frameIds;
        this.frameIndex = frameIndex;
        this.imageView = imageView;
        this.loop = loop;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // With three frames, indexes 0 and 1 move on to the next frame. At index 2, the list
        // restarts from 0 if loop is set, and otherwise the sequence ends there.
        if ((frameIds.length - 1) > frameIndex) {
            activity.animateImage(imageView, frameIds, frameIndex + 1, loop);

        } else if (loop) {
            activity.animateImage(imageView, frameIds, 0, loop);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
