/*
 * Opens ReadNavratriOneActivity from the Navratri list with the filename extra set to
 * navratritwo.html for day two; the sibling day listeners differ only in that name.
 */
package com.dordador.durga;

import android.content.Intent;
import android.view.View;

class NavratriDayTwoClickListener implements View.OnClickListener {

	private final ReadNavratriActivity activity;

	NavratriDayTwoClickListener(ReadNavratriActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ReadNavratriOneActivity.class);
		intent.putExtra("filename", "navratritwo.html");
		activity.startActivity(intent);

	}

}
