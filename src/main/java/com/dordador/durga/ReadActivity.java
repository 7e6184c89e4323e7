package com.dordador.durga;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.f_2;

/**
 * Reading menu: one view opens the chalisa text and the other opens the aarti text.
 */
public class ReadActivity extends android.support.v7.a.u {

    NativeExpressAdView adView;

    public void onBackPressed() {
        // Back only finishes and skips super.onBackPressed(), so no other back handling applies
        // here.
        finish();
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_read);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        a(toolbar);
        findViewById(R.id.chalisa).setOnClickListener(new ReadChalisaOpenClickListener(this));
        findViewById(R.id.aaarti).setOnClickListener(new ReadAartiClickListener(this));

        // Ad call from here
        adView = (NativeExpressAdView)findViewById(R.id.adView);
        d_2 adRequest = new f_2().a();
        adView.a(adRequest);
        adView.setAdListener(new ReadAdListener(this));

    }

    public void onDestroy() {
        adView.c();
        super.onDestroy();
    }

    public void onPause() {
        adView.b();
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        adView.a();
    }
}
