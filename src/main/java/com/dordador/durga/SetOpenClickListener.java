/*
 * Opens SetActivity from the start screen with a plain intent and the default transition.
 */
package com.dordador.durga;

import android.content.Intent;
import android.view.View;

class SetOpenClickListener implements View.OnClickListener {

	private final StartActivity activity;

	SetOpenClickListener(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SetActivity.class);
		activity.startActivity(intent);
	}

}
