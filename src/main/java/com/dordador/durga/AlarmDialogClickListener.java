/*
 * Opens the alarm dialog when its button on SetActivity is tapped. It fills a spinner with five
 * mantra titles, seeds the activity's hour and minute from the current clock, and wires the time
 * text and the save, cancel and unschedule buttons to their own listeners. Each of those listeners
 * keeps a reference back to this object and reaches the screen through its activity field. That
 * field is the state the whole dialog shares.
 */
package com.dordador.durga;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Calendar;

class AlarmDialogClickListener implements View.OnClickListener {

	final SetActivity activity;

	AlarmDialogClickListener(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The order here fixes the spinner positions 0 to 4 that AlarmSpinnerListener saves as the
		// alarm index.
		final String[] items = new String[5];
		items[0] = activity.getString(R.string.alarmmantra1);
		items[1] = activity.getString(R.string.alarmmantra2);
		items[2] = activity.getString(R.string.alarmmantra3);
		items[3] = activity.getString(R.string.alarmmantra4);
		items[4] = activity.getString(R.string.alarmmantra5);
		final SharedPreferences preferences = activity.getSharedPreferences(StartActivity.prefsName, Context.MODE_PRIVATE);
		final Dialog dialog = new Dialog(activity);

		dialog.setContentView(R.layout.alarmdialog);
		dialog.show();

		Button btnSave = dialog.findViewById(R.id.save);
		Button btnCancel = dialog.findViewById(R.id.can);
		Button btnUnschedule = dialog.findViewById(R.id.unschedule);
		// Kept on the activity so SetTimeListener can write the chosen time into it and
		// SaveAlarmClickListener can read it back; each click replaces it with the new dialog's
		// view.
		activity.timeText = dialog.findViewById(R.id.text3);
		Spinner spinner = dialog.findViewById(R.id.spinner);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new AlarmSpinnerListener(this));

		// Initializing the alarm time.
		activity.alarmTime = Calendar.getInstance();
		// Seeded from the current time, so a picker opened from this dialog can start at now.
		activity.hour = activity.alarmTime.get(Calendar.HOUR_OF_DAY);
		activity.minute = activity.alarmTime.get(Calendar.MINUTE);
		activity.timeText.setOnClickListener(new ShowTimePickerClickListener(this));
		btnSave.setOnClickListener(new SaveAlarmClickListener(this, preferences, dialog));
		btnCancel.setOnClickListener(new CancelDialogClickListener(this, dialog));
		btnUnschedule.setOnClickListener(new UnscheduleClickListener(this, dialog));

	}

}
