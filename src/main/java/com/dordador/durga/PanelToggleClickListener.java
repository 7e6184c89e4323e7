package com.dordador.durga;

import android.view.View;

class PanelToggleClickListener implements View.OnClickListener {
    final PlayChalisaActivity activity;

    PanelToggleClickListener(PlayChalisaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Here paused tracks panel visibility: true means the panel is shown, not that audio is
        // stopped.
        if (activity.paused) {
            activity.paused = false;
            activity.hsvContainer.setVisibility(View.GONE);
        } else {
            activity.paused = true;
            activity.hsvContainer.setVisibility(View.VISIBLE);
        }
    }
}
