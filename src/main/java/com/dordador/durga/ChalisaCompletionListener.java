/*
 * Repeats the chant track on the play-chalisa screen until the repeat count stored in shared
 * preferences is reached, then stops and resets the counter.
 */
package com.dordador.durga;

import android.content.Context;
import android.media.MediaPlayer;

class ChalisaCompletionListener implements MediaPlayer.OnCompletionListener {

    final PlayChalisaActivity activity;

    ChalisaCompletionListener(PlayChalisaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        activity.playButton.setImageResource(R.drawable.btn_play);
        // The count is read again on each completion, so a change in preferences takes effect for
        // the next repeat. If no count has been saved, it is 11.
        final int totalMantraNum = activity.getSharedPreferences(StartActivity.prefsName, Context.MODE_PRIVATE).getInt(
                "totalMantraCount", 11);
        // With the default of 11, index 1 becomes 2 and shows " Playing 2/11". Once index reaches
        // 11, the else branch sets it back to 1 and does not restart the player.
        if (activity.mantraIndex < totalMantraNum) {
            activity.playButton.setImageResource(R.drawable.btn_pause);
            activity.mediaPlayer.start();
            activity.mantraIndex++;
            activity.countText.setText(" Playing "
                    + activity.mantraIndex + "/" + totalMantraNum);
        } else {
            activity.mantraIndex = 1;
            activity.countText.setText(" Playing "
                    + activity.mantraIndex + "/" + totalMantraNum);
        }
    }

}
