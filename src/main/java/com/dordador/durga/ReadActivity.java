/*
 * Menu screen with two entries, one opening the chalisa and one the aarti through their click
 * listeners, plus a banner ad that follows the screen's pause, resume and destroy.
 */
package com.dordador.durga;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

public class ReadActivity extends AppCompatActivity {

    NativeExpressAdView adView;

    /**
     * Back finishes the screen directly without calling super, so no transition is overridden
     * here.
     */
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_read);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        findViewById(R.id.chalisa).setOnClickListener(new ReadChalisaOpenClickListener(this));
        findViewById(R.id.aaarti).setOnClickListener(new ReadAartiClickListener(this));

        // Ad call from here
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new ReadAdListener(this));

    }

    public void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    public void onPause() {
        adView.pause();
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        adView.resume();
    }
}
