/*
 * Turns the daily alarm off: it stores IsAlarm false, shows a toast, cancels the scheduled
 * broadcast and closes the dialog.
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

class UnscheduleClickListener implements View.OnClickListener {

	private final Dialog dialog;

	private final AlarmDialogClickListener alarmDialog;

	UnscheduleClickListener(AlarmDialogClickListener alarmDialog, Dialog dialog) {
		this.alarmDialog = alarmDialog;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		SharedPreferences.Editor editor = alarmDialog.activity.getSharedPreferences(StartActivity.prefsName, Context.MODE_PRIVATE).edit();
		editor.putBoolean("IsAlarm", false);
		// commit writes synchronously, so the flag is cleared before the alarm is cancelled.
		editor.commit();
		Toast toast = Toast.makeText(alarmDialog.activity.getApplicationContext(), alarmDialog.activity.getString(R.string.text_off), Toast.LENGTH_LONG);
		toast.show();
		Intent intent = new Intent(alarmDialog.activity, ScheduleBroadcastReceiver.class);
		// Built with the same receiver class and request code 0 as in SaveAlarmClickListener, so
		// it matches that pending intent and cancel removes the repeating alarm; if none was set,
		// cancel does nothing.
		PendingIntent sender = PendingIntent.getBroadcast(alarmDialog.activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) alarmDialog.activity.getSystemService(Context.ALARM_SERVICE);
		am.cancel(sender);
		dialog.cancel();
	}

}
