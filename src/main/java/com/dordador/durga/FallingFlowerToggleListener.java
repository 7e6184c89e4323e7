/*
 * Flips the activity's falling-flower flag on each click, shows the matching button icon, and
 * saves the flag under "falling_flower" in the shared preferences file.
 */
package com.dordador.durga;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class FallingFlowerToggleListener implements View.OnClickListener {
    final PlayChalisaActivity activity;

    FallingFlowerToggleListener(PlayChalisaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The branches differ only in the new value and icon; the saved value is taken from the
        // flag after it changes, so storage matches the icon shown.
        if (activity.fallingFlowers) {
            activity.fallingFlowers = false;
            activity.flowersButton.setImageResource(R.drawable.ic_flonormal);
            final SharedPreferences.Editor editor = activity.getSharedPreferences(
                    StartActivity.prefsName, Context.MODE_PRIVATE).edit();
            editor.putBoolean("falling_flower", activity.fallingFlowers);
            // commit() writes synchronously before the handler returns.
            editor.commit();
        } else {
            activity.fallingFlowers = true;
            activity.flowersButton.setImageResource(R.drawable.ic_flopressed);
            final SharedPreferences.Editor editor = activity.getSharedPreferences(
                    StartActivity.prefsName, Context.MODE_PRIVATE).edit();
            editor.putBoolean("falling_flower", activity.fallingFlowers);
            editor.commit();
        }

    }
}
