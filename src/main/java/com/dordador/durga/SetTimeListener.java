/*
 * Takes the time picker's result, stores hour and minute in the activity's tempHour and tempMinute
 * for SaveAlarmClickListener, and shows them in the alarm dialog's time text.
 */
package com.dordador.durga;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class SetTimeListener implements TimePickerDialog.OnTimeSetListener {

	private final SetActivity activity;

	SetTimeListener(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		activity.tempHour = hourOfDay;
		activity.tempMinute = minute;
		// Once set, the text no longer equals the set-time prompt, which lets saving proceed.
		activity.timeText.setText(activity.tempHour + " : " + activity.tempMinute);
	}
}
