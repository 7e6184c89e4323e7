package com.dordador.durga;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * One falling flower. Position and size are in pixels, fall speed in pixels per second, angle in
 * degrees and spin in degrees per second.
 */
public class Flake {
    float posX, posY;
    float fallSpeed;
    float angle, spinSpeed;

    int width, height;

    Bitmap bitmap;
    static HashMap bitmapCache;

    // This method creates a Flake, modifying the bitmap to scale it and
    // assigning random attributes based on the supplied viewWidth
    static Flake create(float viewWidth, Bitmap miniBitmap) {
        bitmapCache = new HashMap();
        // Width ends up between 5 and 54 pixels, since the random factor stays below 1.
        Flake flake = new Flake();

        /*
         * We will initialize these variables based on some random calculations
         * so that each flake is unique and they fall differently down the
         * screen
         */
        flake.width = (int) (5 + (float) Math.random() * 50);
        flake.height = (int) (((float) miniBitmap.getHeight() / miniBitmap.getWidth()) * flake.width);

        /*
         * Position the flake horizontally at random within the view width. Position
         * vertically at random but starting off top of the screen
         */
        flake.posX = (float) Math.random() * (viewWidth - flake.width);
        // posX keeps the whole flake inside the view width. posY starts one to two heights above
        // the top, so a height of 20 gives -40 to -20.
        flake.posY = 0 - (flake.height + ((float) Math.random() * flake.height));

        /*
         * Each flake falls at a random speed
         */
        flake.fallSpeed = 50 + (float) Math.random() * 150;

        /*
         * Flakes start at an initial angle, and spin at a certain speed as they
         * descend
         */
        flake.angle = ((float) Math.random() * 180) - 90;
        // The start angle is -90 to 90 degrees and spin is -45 to 45 degrees per second, in either
        // direction. The fall speed set above is 50 to 200 pixels per second.
        flake.spinSpeed = ((float) Math.random() * 90) - 45;

        /*
         * Take the bitmap for this width from the cache, or scale and cache
         * a new one
         */
        flake.bitmap = (Bitmap) bitmapCache.get(flake.width);
        if (flake.bitmap == null){
            flake.bitmap = Bitmap.createScaledBitmap(miniBitmap, flake.width,
                    flake.height, true);
            // Keyed by width alone, since for one source bitmap the height follows from the width.
            bitmapCache.put(flake.width, flake.bitmap);
        }
        return flake;
    }
}
