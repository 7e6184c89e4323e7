/*
 * Saves the repeat count chosen in a radio group. The completion listeners read totalMantraCount
 * to decide how many times to play the track.
 */
package com.dordador.durga;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioGroup;

class RepeatCountListener implements RadioGroup.OnCheckedChangeListener {

    final VandanaActivity activity;

    RepeatCountListener(VandanaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each radio id maps to one count: 11, 21, 51 or 108. An id that matches none leaves the
        // saved count unchanged.
        if (checkedId == R.id.repeat11) {
            SharedPreferences.Editor editor = activity.getSharedPreferences(StartActivity.prefsName, Context.MODE_PRIVATE).edit();
            editor.putInt("totalMantraCount", 11);
            // commit writes at once, so the read below already sees the new value.
            editor.commit();
        } else if (checkedId == R.id.repeat21) {
            SharedPreferences.Editor editor = activity.getSharedPreferences(StartActivity.prefsName, Context.MODE_PRIVATE).edit();
            editor.putInt("totalMantraCount", 21);
            editor.commit();
        } else if (checkedId == R.id.repeat51) {
            SharedPreferences.Editor editor = activity.getSharedPreferences(StartActivity.prefsName, Context.MODE_PRIVATE).edit();
            editor.putInt("totalMantraCount", 51);
            editor.commit();
        } else if (checkedId == R.id.repeat108) {
            SharedPreferences.Editor editor = activity.getSharedPreferences(StartActivity.prefsName, Context.MODE_PRIVATE).edit();
            editor.putInt("totalMantraCount", 108);
            editor.commit();
        }
        // The panel closes as soon as a choice is made.
        activity.hsvContainer.setVisibility(View.GONE);
        // Read back instead of taken from the branch above, so an unmatched id still shows the
        // saved count, or 11 if none is saved. Picking 21 at index 3 shows " Playing 3/21".
        int totalMantraCount = activity.getSharedPreferences(StartActivity.prefsName, Context.MODE_PRIVATE).getInt("totalMantraCount", 11);
        activity.countText.setText(" Playing "
                + activity.mantraIndex + "/" + totalMantraCount);
    }

}
