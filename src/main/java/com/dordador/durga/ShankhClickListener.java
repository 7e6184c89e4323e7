/*
 * Plays the conch sound from a raw resource once per tap, without looping.
 */
package com.dordador.durga;

import android.media.MediaPlayer;
import android.view.View;

class ShankhClickListener implements View.OnClickListener {

    final VandanaActivity activity;

    ShankhClickListener(VandanaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A tap while the sound is playing is ignored. Otherwise the old player is released before
        // a new one is created, so only one player is held at a time.
        if (activity.shankhPlayer == null || !activity.shankhPlayer.isPlaying()) {
            if (activity.shankhPlayer != null) {
                activity.shankhPlayer.release();
            }
            activity.shankhPlayer = MediaPlayer.create(activity, R.raw.shankh);
            activity.shankhPlayer.setLooping(false);
            activity.shankhPlayer.start();
        }

    }

}
