/*
 * Displays the bundled aarti text in a WebView, with a banner ad and an interstitial loaded as the
 * screen opens. The share action in the options menu either shows the interstitial, when one has
 * loaded, or opens a chooser for a plain-text message holding a Play Store link built from this
 * app's package name. The rate action opens a market link for a fixed package, and other items go
 * to the superclass. The banner ad follows the screen's pause, resume and destroy.
 */
package com.dordador.durga;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

public class ReadAartiActivity extends AppCompatActivity {

    // Declare Variables
    private WebView webView;
    NativeExpressAdView adView;
    private InterstitialAd interstitialAd;

    /**
     * Needs interstitialAd created with its ad unit id, as onCreate does before calling it.
     */
    final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * The slide-left transition is applied after super so it replaces the default exit animation.
     */
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    /** Called when the activity is first created. */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aartides);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        webView = findViewById(R.id.message_text);

        webView.loadUrl("file:///android_asset/durga_aarti.html");

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new ReadAartiAdLoadListener(this));

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitialgoogid));
        loadInterstitialAd();
        interstitialAd.setAdListener(new ReadAartiInterstitialListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.share_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Stays true for share and rate; only other items take the superclass result.
        boolean handled = true;
        int id = item.getItemId();

        if (id == R.id.action_share) {
            // Share takes one of two paths, depending on interstitialAd.isLoaded(): the interstitial
            // branch, or the text share chooser.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                            getResources().getString(R.string.app_name));
                    shareIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            "\nCheck out this app, Read and Play Hanuman bhajan and Mantra\n"
                                    + "https://play.google.com/store/apps/details?id="
                                    + getPackageName());
                    // Any exception while building or starting the chooser is caught, and the
                    // share then does nothing visible.
                    startActivity(Intent.createChooser(shareIntent, "ShareUsing"));
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }
        else if (id == R.id.action_rt) {
            // The market scheme opens the store app's page for that package.
            Uri uri = Uri.parse("market://details?id="
                    + "com.example.aartisangrah");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
        }

        else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onPause()
     */
    @Override
    protected void onPause() {

        adView.pause();
        super.onPause();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        adView.resume();
        super.onResume();
    }
}
