package com.dordador.durga;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

import java.util.ArrayList;

/**
 * Draws falling flowers. An endless ValueAnimator moves them and invalidates every frame, and
 * drawing happens only while the "falling_flower" preference is true.
 */
public class FlowerView extends View {

    Context context;
    int numFlakes = 0;
    Bitmap flowerBitmap;
    /**
     * Holds Flake objects. numFlakes must equal the list size, because the loops index up to
     * numFlakes.
     */
    ArrayList flakes = new ArrayList();

    /**
     * The animated 0..1 value is never read. The animator serves only as a per-frame tick.
     */
    ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    long lastFrameTime;
    long lastFpsTime;
    int frameCount = 0;
    float fps = 0f;

    Matrix matrix = new Matrix();

    // Text
    String fpsText = "";
    String flakesText = "";

    /*
     * Constructor - does initialization
     */
    public FlowerView(Context ctx) {
        super(ctx);
        context = ctx;
        flowerBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.flower);

        animator.addUpdateListener(new FlowerAnimationListener(this));

        // Set the animation to run forever
        animator.setRepeatCount(ValueAnimator.INFINITE);

        // We don't care what the interpolator is - just fling it forever
        animator.setDuration(3000);
    }

    /*
     * setNumFlakes() - whenever we modify the number of flakes, also modify
     * our on-screen text
     */
    private void setNumFlakes(int newNum) {
        this.numFlakes = newNum;
        flakesText = "numFlakes: " + numFlakes;
    }

    /*
     * addFlakes() - add the given number of flakes to our array
     */
    void addFlakes(int num) {
        // Flakes are placed using the current width, so this must run after layout. Before layout
        // getWidth() returns 0.
        for (int i = 0; i < num; i++)
            flakes.add(Flake.create(getWidth(), flowerBitmap));
        setNumFlakes(numFlakes + num);
    }

    /*
     * getNumFlakes() - getter function so our animation listener can tell how
     * many flakes we have
     */
    int getNumFlakes() {
        return numFlakes;
    }

    /*
     * onDraw() - the animation listener calls invalidate(), so onDraw() gets
     * called every frame
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Read on every frame, so a toggle elsewhere shows at once. With the default false nothing
        // is drawn, though the animator keeps moving the flakes.
        boolean fallingFlowers = context.getSharedPreferences(StartActivity.prefsName, Context.MODE_PRIVATE).getBoolean(
                "falling_flower", false);
        if (fallingFlowers) {
            // Rotate & translate to the position of each flake and draw it
            for (int i = 0; i < numFlakes; i++) {

                Flake flake = (Flake) flakes.get(i);
                // Rotates each flake about its own centre. The centre is moved to the origin,
                // rotated, then moved to posX/posY plus half the size.
                matrix.setTranslate(-flake.width / 2, -flake.height / 2);
                matrix.postRotate(flake.angle);
                matrix.postTranslate(flake.width / 2 + flake.posX,
                        flake.height / 2 + flake.posY);
                canvas.drawBitmap(flake.bitmap, matrix, null);
            }

            frameCount++;
            long now = System.currentTimeMillis();
            long delta = now - lastFpsTime;
            // fps is recomputed about once a second. For example, 58 frames over 1015 ms gives
            // about 57.1.
            if (delta > 1000) {
                fps = frameCount / (delta / 1000f);
                fpsText = "fps: " + fps;
                lastFpsTime = now;
                frameCount = 0;
            }
        }
    }

    /*
     * onSizeChanged() - called before our initial layout and on screen
     * rotation.
     */
    @Override
    protected void onSizeChanged(int width, int height, int oldWidth,
                                 int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        // Re-create the flakes based on any new screen size
        flakes.clear();
        // List and count are reset together so they stay in step before refilling.
        numFlakes = 0;
        int ht = getHeight();
        // The flake count grows with height: 15 up to 320 px, 25 up to 480, 40 up to 800, and 60
        // beyond that.
        if (ht <= 320)
            addFlakes(15);
        else if (ht > 320 && ht <= 480)
            addFlakes(25);
        else if (ht > 480 && ht <= 800)
            addFlakes(40);
        else
            addFlakes(60);

        // Restarts the animator on every resize. Timestamps are reset before start, so the first
        // frame does not measure from a stale time.
        animator.cancel();
        /*
         * Reset the frame and fps timestamps
         */
        lastFpsTime = System.currentTimeMillis();
        lastFrameTime = lastFpsTime;
        frameCount = 0;
        // Start the animation
        animator.start();
    }
}
