package com.dordador.durga;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import java.util.Calendar;

class SaveAlarmClickListener implements View.OnClickListener {

	private final Dialog dialog;

	private final AlarmDialogClickListener activity;

	private final SharedPreferences preferences;

	SaveAlarmClickListener(AlarmDialogClickListener alarmDialog, SharedPreferences preferences, Dialog d) {
		this.activity = alarmDialog;
		this.preferences = preferences;
		this.dialog = d;
	}

	@Override
	public void onClick(View arg0) {
		// While the text still equals the placeholder, no time has been picked. The placeholder is
		// shown as a prompt and nothing is saved.
		if (activity.activity.timeText.getText().toString().equalsIgnoreCase("" + activity.activity.getString(R.string.text_setTime))) {
			Toast.makeText(activity.activity, "" + activity.activity.getString(R.string.text_setTime), Toast.LENGTH_SHORT).show();
		} else {

			SharedPreferences.Editor editor = this.preferences.edit();

			editor.putBoolean("IsAlarm", true);
			editor.commit();

			// Today's date at the picked time, or tomorrow's when that time has already passed today.
			Calendar calendar2 = Calendar.getInstance();
			calendar2.set(Calendar.HOUR_OF_DAY, activity.activity.tempHour);
			calendar2.set(Calendar.MINUTE, activity.activity.tempMinute);
			calendar2.set(Calendar.SECOND, 0);
			if (calendar2.before(Calendar.getInstance())) {
				calendar2.add(Calendar.DAY_OF_MONTH, 1);
			}

			AlarmManager am = (AlarmManager) activity.activity.getSystemService(Context.ALARM_SERVICE);
			Intent intentDailyReminder = new Intent(activity.activity, ScheduleBroadcastReceiver.class);
			// The receiver class and request code 0 must match UnscheduleClickListener, or its
			// cancel will not find this alarm. FLAG_UPDATE_CURRENT reuses the same PendingIntent,
			// so saving again replaces the schedule.
			PendingIntent pendingDailyReminder = PendingIntent.getBroadcast(activity.activity, 0, intentDailyReminder, PendingIntent.FLAG_UPDATE_CURRENT);
			// 1000 * 60 * 60 * 24 = 86,400,000 ms, one day between repeats.
			am.setRepeating(AlarmManager.RTC_WAKEUP, calendar2.getTimeInMillis(), 1000 * 60 * 60 * 24, pendingDailyReminder);
			Toast toast = Toast
					.makeText(activity.activity.getApplicationContext(), activity.activity.getString(R.string.text_auto) + " "
							+ activity.activity.tempHour + ":" + activity.activity.tempMinute, Toast.LENGTH_LONG);

			toast.show();
			dialog.cancel();
		}

	}

}
