/*
 * Plays the bell sound from a raw resource once per tap, without looping.
 */
package com.dordador.durga;

import android.media.MediaPlayer;
import android.view.View;

class GhantiClickListener implements View.OnClickListener {

    final VandanaActivity activity;

    GhantiClickListener(VandanaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A tap while the bell is playing is ignored. Otherwise the old player is released before
        // a new one is created, so only one player is held at a time.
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
