package com.dordador.durga;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {

	private final Dialog dialog;

	private final AlarmDialogClickListener activity;

	CancelDialogClickListener(AlarmDialogClickListener alarmDialog, Dialog d) {
		this.activity = alarmDialog;
		this.dialog = d;
	}

	@Override
	public void onClick(View arg0) {
		// Closes the dialog without touching the preferences or the alarm.
		dialog.cancel();
	}

}
