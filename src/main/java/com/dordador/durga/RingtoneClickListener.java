package com.dordador.durga;

import android.view.View;

class RingtoneClickListener implements View.OnClickListener {

	private final SetActivity activity;

	RingtoneClickListener(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// Shown before startAudioCopy starts. RingtoneHandler is where it is hidden again.
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.startAudioCopy();

	}

}
