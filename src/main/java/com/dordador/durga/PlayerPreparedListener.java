/*
 * Starts playback as soon as asynchronous preparation finishes.
 */
package com.dordador.durga;

import android.media.MediaPlayer;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    final VandanaActivity activity;

    PlayerPreparedListener(VandanaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // Starts the activity's player field, not the player passed in.
        activity.player.start();
    }

}
