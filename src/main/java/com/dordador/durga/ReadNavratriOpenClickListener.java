/*
 * Starts ReadNavratriActivity from the start screen and swaps the default transition for the slide
 * animations, which must be set right after startActivity to apply.
 */
package com.dordador.durga;

import android.content.Intent;
import android.view.View;

class ReadNavratriOpenClickListener implements View.OnClickListener {

	private final StartActivity activity;

	ReadNavratriOpenClickListener(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ReadNavratriActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}

}
