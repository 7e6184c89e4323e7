/*
 * Toggles the repeat-count panel: each click flips repeatPanelShown and shows or hides
 * hsvContainer to match, keeping flag and visibility in step.
 */
package com.dordador.durga;

import android.view.View;

class PanelToggleClickListener implements View.OnClickListener {
    final PlayChalisaActivity activity;

    PanelToggleClickListener(PlayChalisaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.repeatPanelShown) {
            activity.repeatPanelShown = false;
            activity.hsvContainer.setVisibility(View.GONE);
        } else {
            activity.repeatPanelShown = true;
            activity.hsvContainer.setVisibility(View.VISIBLE);
        }
    }
}
