/*
 * Shows eight drawable wallpapers that the user swipes through and can set as the device
 * wallpaper. Touch events go to a GestureDetector built on SwipeGestureListener. showNextWallpaper
 * and showPreviousWallpaper move currentIndex around in a loop and redraw the image. The done menu
 * item shows the interstitial ad if it has loaded; otherwise it sets the wallpaper at currentIndex
 * and closes. A banner ad is loaded on create and is paused, resumed and destroyed along with the
 * activity.
 */
package com.dordador.durga;

import android.app.WallpaperManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.IOException;

public class ViewWallpaperActivity extends AppCompatActivity {

	private ImageView wallpaperImage;
	/**
	 * Index into wallpaperIds of the image on screen, 0 to 7; it starts at 0 to match the k1
	 * background set in onCreate.
	 */
	int currentIndex = 0;
	private InterstitialAd interstitialAd;
	NativeExpressAdView adView;

	/**
	 * The order here must match the if chain in onOptionsItemSelected, which maps each index to
	 * the same drawable.
	 */
	int[] wallpaperIds = new int[] { R.drawable.k1, R.drawable.k2, R.drawable.k3, R.drawable.k4, R.drawable.k5,
			R.drawable.k6, R.drawable.k7, R.drawable.k8 };

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/* Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.view_wallpaper);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		adView = findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		// Start loading the ad in the background.
		adView.loadAd(adRequest);
		adView.setAdListener(new WallpaperAdListener(this));

		wallpaperImage = findViewById(R.id.img_wallpaper);

		// Shown through the background, as are the images set by the step methods below.
		wallpaperImage.setBackgroundResource(R.drawable.k1);

		interstitialAd = new InterstitialAd(this);

		interstitialAd.setAdUnitId(getString(R.string.interstitialgoogid));
		// Loaded during onCreate, so it has time to be ready before done is tapped.
		loadInterstitialAd();
		interstitialAd.setAdListener(new WallpaperSetAdListener(this));

		Toast.makeText(this, getString(R.string.seeall), Toast.LENGTH_SHORT).show();
	}

	GestureDetector.SimpleOnGestureListener gestureListener = new SwipeGestureListener(this);
	/**
	 * Created during field initialisation, before onCreate runs, from a listener that holds this
	 * activity.
	 */
	GestureDetector gestureDetector = new GestureDetector(gestureListener);

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.done_menu, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		switch (item.getItemId()) {

		case R.id.menu_cancel:
			finish();
			handled = true;
			break;

		case R.id.menu_done:

			// When the interstitial is shown, this tap neither sets the wallpaper nor finishes the
			// activity.
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();

			} else {

				WallpaperManager wm = WallpaperManager.getInstance(this);
				try {
					// Each index maps to the drawable at the same place in wallpaperIds; an index
					// outside 0 to 7 would set nothing but still show the toast.
					if (currentIndex == 0) {
						wm.setResource(R.drawable.k1);
					} else if (currentIndex == 1) {
						wm.setResource(R.drawable.k2);
					} else if (currentIndex == 2) {
						wm.setResource(R.drawable.k3);
					} else if (currentIndex == 3) {
						wm.setResource(R.drawable.k4);
					} else if (currentIndex == 4) {
						wm.setResource(R.drawable.k5);
					} else if (currentIndex == 5) {
						wm.setResource(R.drawable.k6);
					} else if (currentIndex == 6) {
						wm.setResource(R.drawable.k7);
					} else if (currentIndex == 7) {
						wm.setResource(R.drawable.k8);
					}
					Toast.makeText(this, getString(R.string.saved_wall), Toast.LENGTH_SHORT).show();
				} catch (IOException e) {
				}
				// Reached even when setResource throws, so the activity closes without the saved
				// toast.
				finish();
			}
			handled = true;
			break;
		default:
			// Any other item, such as toolbar navigation, goes to the superclass handling.
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	@Override
	public void onPause() {
		adView.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		adView.resume();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// All touches on the activity go to the detector; its result tells the system whether the
		// event was used.
		return this.gestureDetector.onTouchEvent(ev);
	}

	final void loadInterstitialAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	final void showPreviousWallpaper() {
		currentIndex--;
		// Wraps from the first image to the last: from 0 the index becomes 7.
		if (currentIndex < 0) {
			currentIndex = wallpaperIds.length - 1;
		}

		wallpaperImage.setBackgroundResource(wallpaperIds[currentIndex]);
	}

	final void showNextWallpaper() {
		currentIndex++;
		// Wraps from the last image to the first: from 7 the index becomes 0.
		if (currentIndex > (wallpaperIds.length - 1)) {
			currentIndex = 0;
		}

		wallpaperImage.setBackgroundResource(wallpaperIds[currentIndex]);
	}

}
