/*
 * Plays the conch sound once per click, ignoring clicks while an earlier blast is still playing.
 */
package com.dordador.durga;

import android.media.MediaPlayer;
import android.view.View;

class ShankhSoundClickListener implements View.OnClickListener {
    final PlayChalisaActivity activity;

    ShankhSoundClickListener(PlayChalisaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A finished player is released before a new one is created from the raw resource, so only
        // one conch player is held at a time.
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
