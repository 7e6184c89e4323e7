/*
 * Starts ReadActivity from the start screen and swaps the default transition for the slide
 * animations, which must be set right after startActivity.
 */
package com.dordador.durga;

import android.content.Intent;
import android.view.View;

class ReadOpenClickListener implements View.OnClickListener {

	private final StartActivity activity;

	ReadOpenClickListener(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ReadActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}

}
