/*
 * Moves each flake of a FlowerView once per animator frame, based on real elapsed time, then
 * redraws the view.
 */
package com.dordador.durga;

import android.animation.ValueAnimator;

class FlowerAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    final FlowerView view;

    FlowerAnimationListener(FlowerView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator updatedAnimation) {

        long now = System.currentTimeMillis();
        // Uses wall-clock time instead of the animator's fraction, so speed does not depend on
        // frame rate. For example, fallSpeed 100 over 0.016 s moves a flake 1.6 pixels.
        float elapsedTimeSec = (now - view.lastFrameTime) / 1000f;

        // FlowerView resets lastFrameTime whenever it restarts the animator, so the first frame
        // does not add a large jump.
        view.lastFrameTime = now;

        for (int i = 0; i < view.numFlakes; i++) {
            Flake flake = (Flake) view.flakes.get(i);
            flake.posY += (flake.fallSpeed * elapsedTimeSec);
            // A flake that falls past the bottom is placed just above the top edge again, so the
            // set of flakes keeps cycling.
            if (flake.posY > view.getHeight())
                flake.posY = (0 - flake.height);

            flake.angle += (flake.spinSpeed * elapsedTimeSec);
        }

        // Asks for a redraw, and FlowerView.onDraw paints every flake at its new position and
        // angle.
        view.invalidate();
    }

}
