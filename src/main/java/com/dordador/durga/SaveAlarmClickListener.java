/*
 * Saves the daily alarm chosen in the alarm dialog. If the time text still shows the set-time
 * prompt, it only shows that prompt again as a toast. Otherwise it stores IsAlarm true, works out
 * the next time that tempHour:tempMinute comes round, and schedules a daily RTC_WAKEUP broadcast
 * to ScheduleBroadcastReceiver before closing the dialog. UnscheduleClickListener builds the same
 * intent with the same request code, so it can cancel this alarm.
 */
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

	private final AlarmDialogClickListener alarmDialog;

	private final SharedPreferences preferences;

	SaveAlarmClickListener(AlarmDialogClickListener alarmDialog, SharedPreferences preferences, Dialog dialog) {
		this.alarmDialog = alarmDialog;
		this.preferences = preferences;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The text equals the prompt until SetTimeListener replaces it, so this is how an unpicked
		// time is detected.
		if (alarmDialog.activity.timeText.getText().toString().equalsIgnoreCase(alarmDialog.activity.getString(R.string.text_setTime))) {
			Toast.makeText(alarmDialog.activity, alarmDialog.activity.getString(R.string.text_setTime), Toast.LENGTH_SHORT).show();
		} else {

			SharedPreferences.Editor editor = this.preferences.edit();

			editor.putBoolean("IsAlarm", true);
			editor.commit();

			// Today's date at the picked time, or tomorrow's when that time has already passed today.
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.HOUR_OF_DAY, alarmDialog.activity.tempHour);
			calendar.set(Calendar.MINUTE, alarmDialog.activity.tempMinute);
			calendar.set(Calendar.SECOND, 0);
			// For example, at 21:30 a pick of 06:15 has already passed today, so one day is added
			// and the first alarm fires tomorrow at 06:15:00. Milliseconds keep their current
			// value.
			if (calendar.before(Calendar.getInstance())) {
				calendar.add(Calendar.DAY_OF_MONTH, 1);
			}

			AlarmManager am = (AlarmManager) alarmDialog.activity.getSystemService(Context.ALARM_SERVICE);
			Intent intentDailyReminder = new Intent(alarmDialog.activity, ScheduleBroadcastReceiver.class);
			// FLAG_UPDATE_CURRENT reuses a matching pending intent, so saving again replaces the
			// earlier schedule rather than adding a second one.
			PendingIntent pendingDailyReminder = PendingIntent.getBroadcast(alarmDialog.activity, 0, intentDailyReminder, PendingIntent.FLAG_UPDATE_CURRENT);
			am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingDailyReminder);
			// Plain int concatenation: hour 6 and minute 5 show as 6:5.
			Toast toast = Toast
					.makeText(alarmDialog.activity.getApplicationContext(), alarmDialog.activity.getString(R.string.text_auto) + " "
							+ alarmDialog.activity.tempHour + ":" + alarmDialog.activity.tempMinute, Toast.LENGTH_LONG);

			toast.show();
			dialog.cancel();
		}

	}

}
