/*
 * Opens ViewWallpaperActivity from SetActivity with a plain intent and the default transition.
 */
package com.dordador.durga;

import android.content.Intent;
import android.view.View;

class WallpaperOpenClickListener implements View.OnClickListener {

	private final SetActivity activity;

	WallpaperOpenClickListener(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ViewWallpaperActivity.class);

		activity.startActivity(intent);
	}

}
