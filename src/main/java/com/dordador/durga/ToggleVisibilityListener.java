/*
 * Shows or hides the repeat-count panel with each tap on a button.
 */
package com.dordador.durga;

import android.view.View;

class ToggleVisibilityListener implements View.OnClickListener {

    final VandanaActivity activity;

    ToggleVisibilityListener(VandanaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // repeatPanelShown mirrors whether hsvContainer is shown, and each tap flips both together.
        if (activity.repeatPanelShown) {
            activity.repeatPanelShown = false;
            activity.hsvContainer.setVisibility(View.GONE);
        } else {
            activity.repeatPanelShown = true;
            activity.hsvContainer.setVisibility(View.VISIBLE);
        }
    }

}
