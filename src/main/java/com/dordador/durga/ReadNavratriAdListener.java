/*
 * Makes ReadNavratriActivity's banner ad view visible once an ad has loaded; here the superclass
 * call comes first, which changes nothing visible.
 */
package com.dordador.durga;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class ReadNavratriAdListener extends AdListener {

	private final ReadNavratriActivity activity;

	ReadNavratriAdListener(ReadNavratriActivity activity) {
		this.activity = activity;
	}

	/**
	 * Called when an ad is loaded.
	 */
	@Override
	public void onAdLoaded() {
		super.onAdLoaded();

		activity.adView.setVisibility(View.VISIBLE);
	}

}
