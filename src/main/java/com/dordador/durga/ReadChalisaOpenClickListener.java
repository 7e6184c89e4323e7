/*
 * Opens the chalisa reading screen with a slide transition.
 */
package com.dordador.durga;

import android.content.Intent;
import android.view.View;

class ReadChalisaOpenClickListener implements View.OnClickListener {
    final ReadActivity activity;

    ReadChalisaOpenClickListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Intent readChalisaIntent = new Intent(activity,
                ReadChalisaActivity.class);
        activity.startActivity(readChalisaIntent);

        // overridePendingTransition must follow startActivity to apply to that launch; the new
        // screen slides in as the current one slides out.
        activity.overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_right);
    }
}
