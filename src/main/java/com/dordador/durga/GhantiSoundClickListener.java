/*
 * Plays the bell sound once per click, ignoring clicks while a previous ring is still playing.
 */
package com.dordador.durga;

import android.media.MediaPlayer;
import android.view.View;

class GhantiSoundClickListener implements View.OnClickListener {
    final PlayChalisaActivity activity;

    GhantiSoundClickListener(PlayChalisaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A finished player is released before a fresh one is created, so repeated clicks do not
        // leave old players holding audio resources.
        if (activity.bellPlayer == null || !activity.bellPlayer.isPlaying()) {
            if (activity.bellPlayer != null) {
                activity.bellPlayer.release();
            }
            activity.bellPlayer = MediaPlayer.create(activity, R.raw.ghanti);
            activity.bellPlayer.setLooping(false);
            activity.bellPlayer.start();
        }

    }

}
