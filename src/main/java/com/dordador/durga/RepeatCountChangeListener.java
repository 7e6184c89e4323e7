/*
 * Saves the repeat count chosen in the radio group (11, 21, 51 or 108) under "totalMantraCount",
 * hides the selection panel, and redraws the progress text from the saved count.
 */
package com.dordador.durga;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioGroup;

class RepeatCountChangeListener implements RadioGroup.OnCheckedChangeListener {
    final PlayChalisaActivity activity;

    RepeatCountChangeListener(PlayChalisaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        // Only these four ids write a value; any other checked id, such as -1 when the group is
        // cleared, leaves the stored count unchanged but still hides the panel and refreshes the
        // text.
        if (checkedId == R.id.repeat11) {
            final SharedPreferences.Editor editor = activity.getSharedPreferences(
                    StartActivity.prefsName, Context.MODE_PRIVATE).edit();
            editor.putInt("totalMantraCount", 11);
            editor.commit();
        } else if (checkedId == R.id.repeat21) {
            final SharedPreferences.Editor editor = activity.getSharedPreferences(
                    StartActivity.prefsName, Context.MODE_PRIVATE).edit();
            editor.putInt("totalMantraCount", 21);
            editor.commit();
        } else if (checkedId == R.id.repeat51) {
            final SharedPreferences.Editor editor = activity.getSharedPreferences(
                    StartActivity.prefsName, Context.MODE_PRIVATE).edit();
            editor.putInt("totalMantraCount", 51);
            editor.commit();
        } else if (checkedId == R.id.repeat108) {
            final SharedPreferences.Editor editor = activity.getSharedPreferences(
                    StartActivity.prefsName, Context.MODE_PRIVATE).edit();
            editor.putInt("totalMantraCount", 108);
            editor.commit();
        }
        activity.hsvContainer.setVisibility(View.GONE);
        final SharedPreferences prefs = activity.getSharedPreferences(
                StartActivity.prefsName, Context.MODE_PRIVATE);
        // The count is read back after commit(), so the text shows the new choice; choosing 51
        // with mantraIndex 4 gives " Playing 4/51", and 11 is the default when nothing was saved.
        final int count = prefs.getInt("totalMantraCount", 11);
        activity.countText.setText(" Playing " + (activity.mantraIndex) + "/" + count);
    }
}
