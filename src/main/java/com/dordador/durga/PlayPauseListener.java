/*
 * Play/pause button for the vandana track. The first tap creates the player, and later taps toggle
 * it between pause and play. Each tap then refreshes the " Playing n/total" counter.
 */
package com.dordador.durga;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.View;

import java.io.IOException;

class PlayPauseListener implements View.OnClickListener {

    final VandanaActivity activity;

    PlayPauseListener(VandanaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Once a player exists, a tap only pauses or resumes it, so the track keeps its position.
        if (activity.player != null) {
            if (activity.player.isPlaying()) {
                if (activity.player != null) {
                    activity.player.pause();
                    activity.playButton.setImageResource(R.drawable.btn_play);
                }
            } else {
                if (activity.player != null) {
                    activity.player.start();
                    activity.playButton.setImageResource(R.drawable.btn_pause);
                }
            }

        } else {
            // The icon changes to pause before loading starts. The track comes from the bundled
            // asset "vandana.mp3", and prepare() blocks until it is ready, so start() can follow
            // at once.
            activity.playButton.setImageResource(R.drawable.btn_pause);
            activity.player = new MediaPlayer();
            try {
                AssetFileDescriptor afd = activity.getAssets().openFd("vandana.mp3");

                activity.player.setDataSource(afd.getFileDescriptor(),
                        afd.getStartOffset(), afd.getLength());
                afd.close();
                activity.player.prepare();
                // Looping is off, so each repeat passes through the completion listener, which
                // counts it against the total.
                activity.player.setLooping(false);
                activity.player.start();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        // If no count is saved, the total defaults to 11, as in the completion listener.
        int totalMantraCount = activity.getSharedPreferences(StartActivity.prefsName, Context.MODE_PRIVATE).getInt("totalMantraCount", 11);
        activity.countText.setText(" Playing "
                + activity.mantraIndex + "/" + totalMantraCount);
    }

}
