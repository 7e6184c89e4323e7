/*
 * Opens ReadNavratriOneActivity from the Navratri list with the filename extra set to
 * navratrione.html for day one; the sibling day listeners differ only in that name.
 */
package com.dordador.durga;

import android.content.Intent;
import android.view.View;

class NavratriDayOneClickListener implements View.OnClickListener {

	private final ReadNavratriActivity activity;

	NavratriDayOneClickListener(ReadNavratriActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ReadNavratriOneActivity.class);
		intent.putExtra("filename", "navratrione.html");
		activity.startActivity(intent);

	}

}
