package com.dordador.durga;

import android.view.View;

class ToggleVisibilityListener implements View.OnClickListener {

    final VandanaActivity activity;

    ToggleVisibilityListener(VandanaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // repeatOn mirrors whether flowerContainer is shown, and each tap flips both together.
        if (activity.repeatOn) {
            activity.repeatOn = false;
            activity.flowerContainer.setVisibility(View.GONE);
        } else {
            activity.repeatOn = true;
            activity.flowerContainer.setVisibility(View.VISIBLE);
        }
    }

}
