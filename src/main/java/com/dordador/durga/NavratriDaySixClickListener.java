/*
 * Opens ReadNavratriOneActivity from the Navratri list with the filename extra set to
 * navratrisix.html for day six; the sibling day listeners differ only in that name.
 */
package com.dordador.durga;

import android.content.Intent;
import android.view.View;

class NavratriDaySixClickListener implements View.OnClickListener {

	private final ReadNavratriActivity activity;

	NavratriDaySixClickListener(ReadNavratriActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ReadNavratriOneActivity.class);
		intent.putExtra("filename", "navratrisix.html");
		activity.startActivity(intent);

	}

}
