package com.dordador.durga;

import android.view.View;

class ShowAdClickListener implements View.OnClickListener {

	private final SetActivity activity;

	ShowAdClickListener(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// Shown before startDownload starts. RingtoneHandler is where it is hidden again.
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.startDownload();

	}

}
