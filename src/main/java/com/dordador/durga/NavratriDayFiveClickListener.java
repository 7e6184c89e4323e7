/*
 * Opens ReadNavratriOneActivity from the Navratri list with the filename extra set to
 * navratrifive.html for day five; the sibling day listeners differ only in that name.
 */
package com.dordador.durga;

import android.content.Intent;
import android.view.View;

class NavratriDayFiveClickListener implements View.OnClickListener {

	private final ReadNavratriActivity activity;

	NavratriDayFiveClickListener(ReadNavratriActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ReadNavratriOneActivity.class);
		intent.putExtra("filename", "navratrifive.html");
		activity.startActivity(intent);

	}

}
