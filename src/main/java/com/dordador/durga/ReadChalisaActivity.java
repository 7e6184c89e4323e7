/*
 * Shows a bundled HTML page from the app assets in a WebView, with a banner ad below it and an
 * interstitial ad that the share menu item can show. onCreate wires the views and starts both ad
 * loads. The options menu then chooses between showing the interstitial, sending a plain-text
 * share intent and opening a store listing. The pause, resume and destroy callbacks pass the
 * activity lifecycle on to the banner view.
 */
package com.dordador.durga;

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

public class ReadChalisaActivity extends AppCompatActivity {
    private WebView webView;
    private InterstitialAd interstitialAd;
    NativeExpressAdView adView;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs right after super.onBackPressed() has finished the activity, so the slide animation
        // replaces the default exit transition.
        overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_left);

    }

    final void loadInterstitial(){
        // Builds a new request on each call; the interstitial must already have its ad unit id,
        // which onCreate sets before its first call.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aartides);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        webView = findViewById(R.id.message_text);
        webView.loadUrl("file:///android_asset/durga_chalisa.html");

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new ReadChalisaAdListener(this));

        interstitialAd = new InterstitialAd(this);
        // The interstitial id comes from the interstitialgoogid string resource.
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitialgoogid));
        loadInterstitial();
        interstitialAd.setAdListener(new ChalisaInterstitialListener(this));

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.share_menu, menu);
        return true;
    }
    @Override
    protected void onDestroy() {
        // Frees the banner ad view before the activity itself is torn down.
        adView.destroy();
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        boolean returnVal=true;
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_share) {
            // Show the interstitial if it is ready, otherwise share the app
            if (interstitialAd.isLoaded()){
                // A ready interstitial is shown instead of sharing, so the share sheet only
                // appears on a click made while no interstitial is loaded.
                interstitialAd.show();

            }else {
                try {
                    Intent myIntent = new Intent(Intent.ACTION_SEND);
                    myIntent.setType("text/plain");
                    String shareHeading=getResources().getString(R.string.app_name);
                    final String rateText = "\nCheck out this app, Read and Play Hanuman bhajan and Mantra\n";
                    // The share body is the fixed text followed by the store page address built
                    // from this app's own package name.
                    String shareBody = rateText + "https://play.google.com/store/apps/details?id=" + getPackageName();
                    myIntent.putExtra(Intent.EXTRA_SUBJECT,shareHeading);
                    myIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    // Any exception thrown while building or starting the chooser is caught below
                    // and dropped, and the click still returns true.
                    startActivity(Intent.createChooser(myIntent, "ShareUsing"));

                } catch (Exception e) {
                    e.getMessage();
                }

            }

        }else if(id == R.id.action_rt) {
            // Opens the store listing for a fixed package id, not getPackageName(), through a
            // market: URI.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.aartisangrah.chalisa.hindi")));

        }else{
            // Items not matched above go to the superclass, and its result is returned instead of
            // true.
            returnVal=super.onOptionsItemSelected(item);
        }

        return returnVal;

    }
    @Override
    protected void onPause() {
        adView.pause();
        super.onPause();
    }
    @Override
    protected void onResume() {
        adView.resume();
        super.onResume();
    }
}
