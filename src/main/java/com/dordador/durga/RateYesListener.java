/*
 * Handles the "yes" button of the rating dialog. It opens this app's own store page, then saves
 * the rating state and closes the dialog and the start screen.
 */
package com.dordador.durga;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

class RateYesListener implements View.OnClickListener {

    final StartActivity activity;
    private final Dialog dialog;

    RateYesListener(StartActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The package name comes from getPackageName at run time, so the link always points to the
        // installed app.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                + activity.getPackageName()));
        activity.startActivity(intent);
        SharedPreferences.Editor editor = activity.getSharedPreferences(StartActivity.prefsName, Context.MODE_PRIVATE).edit();
        // Resets the launch counter to 1 as the "no" button does, but stores isFirstt as true to
        // record the accepted rating.
        editor.putInt("APP_LAUNCH_TIMES", 1);
        editor.putBoolean("isFirstt", true);
        editor.commit();
        dialog.cancel();
        activity.finish();
    }

}
