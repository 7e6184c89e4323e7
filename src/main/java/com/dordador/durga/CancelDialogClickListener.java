/*
 * Closes the alarm dialog without saving when its cancel button is tapped; the stored preferences
 * and any scheduled alarm are left as they were.
 */
package com.dordador.durga;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {

	private final Dialog dialog;

	private final AlarmDialogClickListener alarmDialog;

	CancelDialogClickListener(AlarmDialogClickListener alarmDialog, Dialog dialog) {
		this.alarmDialog = alarmDialog;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}

}
