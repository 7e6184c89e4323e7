/*
 * Starts the activity's chant player once preparation finishes, using activity.mediaPlayer rather
 * than the player passed in.
 */
package com.dordador.durga;

import android.media.MediaPlayer;

class MediaPlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    final PlayChalisaActivity activity;

    MediaPlayerPreparedListener(PlayChalisaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        activity.mediaPlayer.start();
    }
}
