package com.dordador.durga;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

/**
 * List screen of five items. titles and fileSizes are parallel arrays, so index i in one must
 * match index i in the other.
 */
public class PlayActivity extends AppCompatActivity {

    private ListView bhajanList;
    private AppCstVar app;
    NativeExpressAdView adView;

    String[] titles = {
            "Shri Durga Chalisa", "Durga Maa Aarti",
            "Bhor Bhai Din Char Gaya", "Chalo Bulawa Aaya Hai",
            "Tune Mujhe Bulaya Sherawaliye"};

    /**
     * Minimum byte sizes of the tracks, the same and in the same order as in DdnlActivity. Keep
     * both lists in step when editing.
     */
    String[] fileSizes = {"1381752", "1922508", "1321691", "2050194", "1233348"};

    String selectedFile = "";
    int selectedFileLength = 0;

    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);

        setContentView(R.layout.chalisa);
            app = ((AppCstVar) this.getApplicationContext());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        bhajanList = findViewById(R.id.list_bhajan);
        PlaylistAdapter bhajanAdapter = new PlaylistAdapter(this);
        bhajanList.setAdapter(bhajanAdapter);
        bhajanList.setOnItemClickListener(new PlaylistItemClickListener(this));

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new PlayAdListener(this));
    }

    public void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }
}
