package com.dordador.durga;

import android.content.Intent;
import android.view.View;

/**
 * Opens the settings screen from the vandana player, as SetOpenClickListener does from home.
 */
class SettingsClick implements View.OnClickListener {

    final VandanaActivity activity;

    SettingsClick(VandanaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SetActivity.class));
    }
}
