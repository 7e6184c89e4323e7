/*
 * Saves the alarm dialog's spinner choice: each selected position, 0 to 4 for the five mantra
 * entries, is written to the shared preferences under Alarmindex.
 */
package com.dordador.durga;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

class AlarmSpinnerListener implements AdapterView.OnItemSelectedListener {

	private final AlarmDialogClickListener alarmDialog;

	AlarmSpinnerListener(AlarmDialogClickListener alarmDialog) {
		this.alarmDialog = alarmDialog;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		SharedPreferences.Editor editor = alarmDialog.activity.getSharedPreferences(StartActivity.prefsName, Context.MODE_PRIVATE).edit();
		editor.putInt("Alarmindex",position);
		// commit writes synchronously, so the index is stored before the callback returns; when
		// nothing is selected the last saved value stays.
		editor.commit();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
