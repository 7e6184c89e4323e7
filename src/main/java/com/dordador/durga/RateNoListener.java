/*
 * Handles the "no" button of the rating dialog. It resets the launch counter, records that the
 * user declined, and closes the dialog and the start screen.
 */
package com.dordador.durga;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class RateNoListener implements View.OnClickListener {

    final StartActivity activity;
    private final Dialog dialog;

    RateNoListener(StartActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor editor = activity.getSharedPreferences(StartActivity.prefsName, Context.MODE_PRIVATE).edit();
        // APP_LAUNCH_TIMES goes back to 1 and isFirstt is stored as false. The commit finishes
        // before finish(), so the values are on disk when the screen closes.
        editor.putInt("APP_LAUNCH_TIMES", 1);
        editor.putBoolean("isFirstt", false);
        editor.commit();
        dialog.cancel();
        activity.finish();
    }

}
