/*
 * Makes StartActivity's banner ad view visible once an ad has loaded, so before that it keeps its
 * layout visibility.
 */
package com.dordador.durga;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class StartAdListener extends AdListener {

	private final StartActivity activity;

	StartAdListener(StartActivity activity) {
		this.activity = activity;
	}

	/**
	 * Called when an ad is loaded.
	 */
	@Override
	public void onAdLoaded() {
		activity.adView.setVisibility(View.VISIBLE);
		super.onAdLoaded();
	}

}
