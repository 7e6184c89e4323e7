/*
 * Starts ReadAartiActivity from ReadActivity and swaps the default transition for the slide
 * animations, which must be set right after startActivity to take effect.
 */
package com.dordador.durga;

import android.content.Intent;
import android.view.View;

class ReadAartiClickListener implements View.OnClickListener {

	private final ReadActivity activity;

	ReadAartiClickListener(ReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ReadAartiActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}

}
