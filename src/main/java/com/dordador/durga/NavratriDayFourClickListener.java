/*
 * Opens ReadNavratriOneActivity from the Navratri list with the filename extra set to
 * navratrifour.html for day four; the sibling day listeners differ only in that name.
 */
package com.dordador.durga;

import android.content.Intent;
import android.view.View;

class NavratriDayFourClickListener implements View.OnClickListener {

	private final ReadNavratriActivity activity;

	NavratriDayFourClickListener(ReadNavratriActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ReadNavratriOneActivity.class);
		intent.putExtra("filename", "navratrifour.html");
		activity.startActivity(intent);

	}

}
