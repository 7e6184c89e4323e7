/*
 * Presents a menu of nine day entries plus a banner ad. onCreate gives each entry its own click
 * listener, which receives this activity. The banner's lifecycle follows the activity through
 * pause, resume and destroy.
 */
package com.dordador.durga;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Window;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

public class ReadNavratriActivity extends AppCompatActivity {
    NativeExpressAdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // requestWindowFeature has to run before setContentView or the framework throws; it removes
       // the window title while the toolbar becomes the action bar.
       this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_readnavratri);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Each view id gets a distinct listener class, so adding a day needs a new layout id and a
        // new listener line here.
        findViewById(R.id.navratrione).setOnClickListener(new NavratriDayOneClickListener(this));
        findViewById(R.id.navratritwo).setOnClickListener(new NavratriDayTwoClickListener(this));
        findViewById(R.id.navratrithree).setOnClickListener(new NavratriDayThreeClickListener(this));
        findViewById(R.id.navratrifour).setOnClickListener(new NavratriDayFourClickListener(this));
        findViewById(R.id.navratrifive).setOnClickListener(new NavratriDayFiveClickListener(this));
        findViewById(R.id.navratrisix).setOnClickListener(new NavratriDaySixClickListener(this));
        findViewById(R.id.navratriseven).setOnClickListener(new NavratriDaySevenClickListener(this));
        findViewById(R.id.navratrieight).setOnClickListener(new NavratriDayEightClickListener(this));
        findViewById(R.id.navratrinine).setOnClickListener(new NavratriDayNineClickListener(this));


        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new ReadNavratriAdListener(this));
    }
    @Override
    public void onDestroy() {
        // Destroys the banner before super.onDestroy, matching the pause and resume forwarding
        // below.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Here super.onResume() runs before adView.resume(), the reverse of the order used in
        // onPause.
        super.onResume();
        adView.resume();
    }
}
