/*
 * Main menu screen: four buttons open the listen, read, Navratri and alarm sections through
 * listener classes, a banner ad loads, and the Facebook SDK starts for app events. It builds a
 * base URL from the application object's site name and base path and stores it back there. Its
 * public static prefsName names the shared preferences file that the other screens and the alarm
 * receiver read. Pressing back either exits or first asks for a rating, depending on network
 * state, a stored flag and a stored counter.
 */
package com.dordador.durga;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

public class StartActivity extends AppCompatActivity {
    /**
     * Other classes in the package open their preferences with this name, so changing it hides
     * every setting stored before.
     */
    public static String prefsName = "com.dordador.durga";
    public static String appVersion = "3";



    private AppCstVar appState;
    private int screenHeight;
    private int screenWidth;

    /**
     * Joined around the site name in onCreate to form the stored path.
     */
    private String urlPrefix = "http://";
    private String urlSuffix = ".in";

    NativeExpressAdView adView;
    private boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false both when there is no active network and when one exists but is not
        // connected.
        return (activeNetworkInfo != null && activeNetworkInfo.isConnected());
    }

    public void showRateDialog(){
        // Both dialog buttons receive this activity and the dialog itself; setCancelable(true)
        // lets the back key cancel the dialog.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.rateview);
        dialog.setTitle("");
        dialog.setCancelable(true);
        dialog.findViewById(R.id.tv_ratenow).setOnClickListener(new RateYesListener(this,dialog));
        dialog.findViewById(R.id.tv_rateno).setOnClickListener(new RateNoListener(this, dialog));
        dialog.show();
    }
    @Override
    public void onBackPressed() {

        if(isNetworkAvailable()){
            SharedPreferences prefs = getSharedPreferences(prefsName,
                    Context.MODE_PRIVATE);
            // Defaults are 1 for the counter and false for the flag; this class writes only the
            // counter, never "isFirstt".
            int runCount = prefs.getInt("APP_LAUNCH_TIMES", 1);
            boolean firstTime = prefs.getBoolean("isFirstt",false);
            if(firstTime){
                // Example: with the flag set and a stored count of 40, back writes 41 and exits;
                // the next back reads 41, which is over 40, so the rating dialog shows and the
                // activity stays open.
                if(runCount > 40){
                    showRateDialog();
                }else{
                    runCount = runCount+1;
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("APP_LAUNCH_TIMES",runCount);
                    editor.commit();
                    finish();
                }
            }else{
                // While the flag is false, each back press with a network shows the rating dialog
                // instead of exiting.
                showRateDialog();
            }
        }else{
            // With no network, back always exits and the counter is left untouched.
            finish();
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitystart);
        // Casting the application context needs the manifest's application class to be AppCstVar;
        // any other class makes this throw ClassCastException.
        appState = ((AppCstVar)getApplicationContext());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The SDK is initialized before activateApp logs the app activation event.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        DisplayMetrics metrics = getApplicationContext().getResources()
                .getDisplayMetrics();
         screenHeight = metrics.heightPixels;
         screenWidth = metrics.widthPixels;
        findViewById(R.id.listen_mantra).setOnClickListener(new PlayOpenClickListener(this));
        findViewById(R.id.read_mantra).setOnClickListener(new ReadOpenClickListener(this));
        findViewById(R.id.read_special).setOnClickListener(new ReadNavratriOpenClickListener(this));
        findViewById(R.id.set_alarm).setOnClickListener(new SetOpenClickListener(this));

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new StartAdListener(this));

        // The stored path is the prefix, site name, suffix and base path joined in that order,
        // with no separator added between the suffix and the base path.
        appState.setPath(urlPrefix+appState.getSiteName()+urlSuffix+appState.getBasePath());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.start_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        boolean returnValue=true;
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.start_share) {
            try{
                Intent myIntent = new Intent(Intent.ACTION_SEND);
                myIntent.setType("text/plain");
                String shareHeading=getResources().getString(R.string.app_name);
                final String rateText = "\nLet me recommend you this application, Check out this app\n\n";
                String shareBody = rateText + "https://play.google.com/store/apps/details?id=" + getPackageName();
                myIntent.putExtra(Intent.EXTRA_SUBJECT,shareHeading);
                myIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // Any failure to start the chooser is caught and dropped, and the item still
                // counts as handled.
                startActivity(Intent.createChooser(myIntent, "choose one"));
            }catch(Exception e){
                e.getMessage();
            }
        }else if(id == R.id.start_rt){
            try{
                // Opens this app's own listing by package name; an exception from a missing market
                // handler is caught below.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName())));
            }catch (Exception e){
                e.getMessage();
            }
        }else if(id == R.id.start_fls){
            try{
                // The same kind of market intent, for a fixed package id.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.example.flowers.livewallpaper")));
            }catch (Exception e){
                e.getMessage();
            }

        }else{
            // Items not matched above go to the superclass, and its result is returned.
            returnValue= super.onOptionsItemSelected(item);
        }

        return returnValue;
    }

}
