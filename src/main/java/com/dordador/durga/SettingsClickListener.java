package com.dordador.durga;

import android.content.Intent;
import android.view.View;

/**
 * Opens the settings screen from the player, as SetOpenClickListener does from home.
 */
class SettingsClickListener implements View.OnClickListener {

    final PlayChalisaActivity activity;

    SettingsClickListener(PlayChalisaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SetActivity.class));
    }
}
