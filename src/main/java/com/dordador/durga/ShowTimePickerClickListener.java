/*
 * Asks the activity to show its managed dialog with id 0 when the alarm dialog's time text is
 * tapped.
 */
package com.dordador.durga;

import android.view.View;

class ShowTimePickerClickListener implements View.OnClickListener {

	private final AlarmDialogClickListener alarmDialog;

	ShowTimePickerClickListener(AlarmDialogClickListener alarmDialog) {

		this.alarmDialog = alarmDialog;

	}

	@Override
	public void onClick(View v) {
		alarmDialog.activity.showDialog(0);

	}

}
