/*
 * Handles the main play/pause button: an existing player is paused or resumed, and with none a new
 * player is built from a file in the app-private "profile" directory and started. Either way, the
 * progress text is then redrawn from mantraIndex and the saved "totalMantraCount", which defaults
 * to 11.
 */
package com.dordador.durga;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;

import java.io.File;
import java.io.IOException;

class PlayPauseClickListener implements View.OnClickListener {
    final PlayChalisaActivity activity;

    PlayPauseClickListener(PlayChalisaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null player means none is loaded, including after a failed load below.
        if (activity.mediaPlayer != null) {
            if (activity.mediaPlayer.isPlaying()) {
                if (activity.mediaPlayer != null) {
                    activity.mediaPlayer.pause();
                    activity.playButton.setImageResource(R.drawable.btn_play);
                }
            } else {
                if (activity.mediaPlayer != null) {
                    activity.mediaPlayer.start();
                    activity.playButton.setImageResource(R.drawable.btn_pause);
                }
            }
        } else {
            // The icon switches to pause before loading; if loading fails, the player is dropped
            // and the icon offers play again.
            activity.playButton.setImageResource(R.drawable.btn_pause);
            activity.mediaPlayer = new MediaPlayer();
            try {
                ContextWrapper contextWrapper = new ContextWrapper(
                        activity.getApplicationContext());
                // app-private "profile" directory holding the audio file
                File directory = contextWrapper.getDir("profile",
                        Context.MODE_PRIVATE);

                // getDir already creates the directory when absent, so mkdir is only a fallback.
                if (!directory.exists()) {
                    directory.mkdir();
                }
                File path = new File(directory, activity.fileName);

                activity.mediaPlayer.setDataSource(path.getAbsolutePath());
                // prepare() blocks until the file is ready, so start() may follow at once.
                activity.mediaPlayer.prepare();
                activity.mediaPlayer.setLooping(false);
                activity.mediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
                activity.mediaPlayer.release();
                activity.mediaPlayer = null;
                activity.playButton.setImageResource(R.drawable.btn_play);
            }
        }
        final SharedPreferences prefs = activity.getSharedPreferences(
                StartActivity.prefsName, Context.MODE_PRIVATE);
        // With mantraIndex 3 and 21 saved, the text reads " Playing 3/21".
        final int count = prefs.getInt("totalMantraCount", 11);
        activity.countText.setText(" Playing " + (activity.mantraIndex) + "/" + count);
    }
}
