package com.dordador.durga;

import android.view.View;

class ShowTimePickerClickListener implements View.OnClickListener {

	private final AlarmDialogClickListener alarmClick;

	ShowTimePickerClickListener(AlarmDialogClickListener alarmDialog) {

		this.alarmClick = alarmDialog;

	}

	@Override
	public void onClick(View arg0) {
		// Asks SetActivity for its managed dialog with id 0.
		alarmClick.activity.showDialog(0);

	}

}
