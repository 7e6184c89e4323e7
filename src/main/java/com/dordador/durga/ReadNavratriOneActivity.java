/*
 * Displays one asset HTML page chosen by the caller through the "filename" intent extra, with a
 * banner ad and an interstitial ad that the share menu item may show. The chosen name survives
 * recreation: onSaveInstanceState stores it, and onCreate reads it back from the saved bundle,
 * using the intent only on a fresh start. The share item either shows a loaded interstitial or
 * sends a plain-text share intent, and the rate item opens a store listing. The banner view is
 * paused, resumed and destroyed along with the activity.
 */
package com.dordador.durga;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

public class ReadNavratriOneActivity extends AppCompatActivity {
    private WebView webView;
    private String label="";
    private String fileName="";
    private InterstitialAd interstitialAd;
    NativeExpressAdView adView;
    /**
     * Each call loads a fresh request into the interstitial; onCreate sets the ad unit id before
     * the first call.
     */
    final void loadInterstitial(){
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the back press has finished the activity, so the slide animations override
        // the default transition.
        overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_left);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which follows, or the framework throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_readnavratrione);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // A null saved state means a fresh start, so the name comes from the launching intent;
        // otherwise it comes from the bundle written by onSaveInstanceState.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                fileName = null;
            } else {
                fileName = extras.getString("filename");
            }
        } else {
            // Read with getSerializable because onSaveInstanceState stores it with putSerializable
            // under the same "filename" key.
            fileName = (String) savedInstanceState.getSerializable("filename");
        }
        webView = findViewById(R.id.message_text);
        // The name is trimmed before being appended to the asset URL prefix, so surrounding spaces
        // in the extra do not reach the asset path.
        webView.loadUrl("file:///android_asset/"+fileName.trim());

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new NavratriOneAdListener(this));

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitialgoogid));
        loadInterstitial();
        interstitialAd.setAdListener(new OneInterstitialListener(this));

    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current name so a recreated activity shows the same page instead of reading
        // the intent again.
        outState.putSerializable("filename", fileName);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.share_menu, menu);
        return true;
    }
    @Override
    protected void onDestroy() {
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
                // When an interstitial is ready, the click shows it and no share happens; the
                // share intent only goes out on a click made while none is loaded.
                interstitialAd.show();

            }else {
                try {
                    Intent myIntent = new Intent(Intent.ACTION_SEND);
                    myIntent.setType("text/plain");
                    String shareHeading=getResources().getString(R.string.app_name);
                    final String rateText = "\nCheck out this app, Read and Play MAA Durga bhajan and Mantra\n";
                    // The share body joins the fixed text with the store page address for this
                    // app's own package name.
                    String shareBody = rateText + "https://play.google.com/store/apps/details?id=" + getPackageName();
                    myIntent.putExtra(Intent.EXTRA_SUBJECT,shareHeading);
                    myIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(myIntent, "ShareUsing"));

                } catch (Exception e) {
                    // Any exception from building or starting the chooser ends here and is
                    // dropped, and the item still counts as handled.
                    e.getMessage();
                }

            }

        }else if(id == R.id.action_rt) {
            // The rate item opens a fixed package id rather than getPackageName(), through a
            // market: URI.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.aartisangrah.chalisa.hindi")));

        }else{
            // Unmatched items are passed to the superclass, and its answer is returned.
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
