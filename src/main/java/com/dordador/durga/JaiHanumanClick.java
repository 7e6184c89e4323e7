package com.dordador.durga;

import android.content.Intent;
import android.view.View;

/**
 * Opens the player of the bundled vandana.mp3, the track that the ringtone option saves.
 */
class JaiHanumanClick implements View.OnClickListener {

    final SetActivity activity;

    JaiHanumanClick(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, VandanaActivity.class));
    }
}
