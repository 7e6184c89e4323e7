package com.dordador.durga;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.f_2;

/**
 * Reader for the bundled Durga chalisa page. It has a banner ad, and the share action can show an
 * interstitial instead of the share sheet.
 */
public class ReadChalisaActivity extends android.support.v7.a.u {
    private WebView webView;
    private com.google.android.gms.ads.k interstitialAd;
    NativeExpressAdView adView;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed() so that this slide pair is the transition used as the
        // screen closes.
        overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_left);

    }

    final void loadInterstitial(){
        d_2 adRequest = new f_2().a();
        interstitialAd.a(adRequest);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aartides);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        webView = (WebView)findViewById(R.id.message_text);
        webView.loadUrl("file:///android_asset/durga_chalisa.html");

        adView = (NativeExpressAdView)findViewById(R.id.adView);
        d_2 adRequest = new f_2().a();
        adView.a(adRequest);
        adView.setAdListener(new ReadChalisaAdListener(this));

        interstitialAd = new com.google.android.gms.ads.k(this);
        // The interstitial id comes from the interstitialgoogid string resource. The empty-string
        // prefix only makes the expression a String.
        interstitialAd.a("" + getResources().getString(R.string.interstitialgoogid));
        loadInterstitial();
        interstitialAd.a(new ChalisaInterstitialListener(this));

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.share_menu, menu);
        return true;
    }
    @Override
    protected void onDestroy() {
        adView.c();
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
            if (interstitialAd.a()){
                interstitialAd.b();

            }else {
                // Any failure while building or launching the chooser is swallowed, and the item
                // still counts as handled because returnVal stays true.
                try {
                    Intent myIntent = new Intent(Intent.ACTION_SEND);
                    myIntent.setType("text/plain");
                    String shareHeading="" + getResources().getString(R.string.app_name);
                    final String rateText = "\nCheck out this app, Read and Play Hanuman bhajan and Mantra\n";
                    String shareBody = rateText + "https://play.google.com/store/apps/details?id=" + getPackageName();
                    myIntent.putExtra(Intent.EXTRA_SUBJECT,shareHeading);
                    myIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(myIntent, "ShareUsing"));

                } catch (Exception e) {
                    e.getMessage();
                }

            }

        }else if(id == R.id.action_rt) {
            // Opens the store listing for the fixed package id written here, not for
            // getPackageName().
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.aartisangrah.chalisa.hindi")));

        }else{
            // Unknown items are passed to the superclass, and its result is returned as is.
            returnVal=super.onOptionsItemSelected(item);
        }

        return returnVal;

    }
    @Override
    protected void onPause() {
        adView.b();
        super.onPause();
    }
    @Override
    protected void onResume() {
        adView.a();
        super.onResume();
    }
}
