/*
 * Repeats the vandana track on the vandana screen until the stored repeat count is reached,
 * keeping the play button and the counter text in step.
 */
package com.dordador.durga;

import android.content.Context;
import android.media.MediaPlayer;

class MantraCompletionListener implements MediaPlayer.OnCompletionListener {

    final VandanaActivity activity;

    MantraCompletionListener(VandanaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        activity.playButton.setImageResource(R.drawable.btn_play);
        // Read on every completion, so a count picked in the middle of playback is used at once.
        // If no count is saved, it is 11.
        int totalMantraNum = activity.getSharedPreferences(StartActivity.prefsName, Context.MODE_PRIVATE).getInt("totalMantraCount", 11);
        // Index 5 of 21 restarts the track and shows 6/21. Once the index reaches the total, it is
        // set back to 1 and playback stops.
        if (activity.mantraIndex < totalMantraNum) {
            activity.playButton.setImageResource(R.drawable.btn_pause);
            activity.player.start();
            activity.mantraIndex++;
            activity.countText.setText(" Playing " + activity.mantraIndex + "/" + totalMantraNum);
        } else {
            activity.mantraIndex = 1;
            activity.countText.setText(" Playing " + activity.mantraIndex + "/" + totalMantraNum);
        }
    }

}
