/*
 * Turns the falling-flowers effect on or off from a button. It flips the activity flag, updates
 * the icon and saves the state in shared preferences.
 */
package com.dordador.durga;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class FlowerToggleListener implements View.OnClickListener {

    final VandanaActivity activity;

    FlowerToggleListener(VandanaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.fallingFlowers) {
            activity.fallingFlowers = false;
            activity.flowersButton.setImageResource(R.drawable.ic_flonormal);
            // FlowerView.onDraw reads "falling_flower" from the same preferences on every frame.
            // Saving here is enough for the next frame to show or hide the flowers.
            SharedPreferences.Editor editor = activity.getSharedPreferences(StartActivity.prefsName, Context.MODE_PRIVATE).edit();
            editor.putBoolean("falling_flower", activity.fallingFlowers);
            // commit writes at once, so the new value is in place before the next draw reads it.
            editor.commit();
        } else {
            activity.fallingFlowers = true;
            activity.flowersButton.setImageResource(R.drawable.ic_flopressed);
            SharedPreferences.Editor editor = activity.getSharedPreferences(StartActivity.prefsName, Context.MODE_PRIVATE).edit();
            editor.putBoolean("falling_flower", activity.fallingFlowers);
            editor.commit();
        }
    }

}
