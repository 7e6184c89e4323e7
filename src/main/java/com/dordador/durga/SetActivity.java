/*
 * Hosts four option buttons, each handled by its own listener class that receives this activity,
 * plus a banner ad, a hidden progress bar and a time picker dialog. The package-visible fields
 * hold the state these helpers share with the activity, such as the picked time, the progress bar
 * and a file. startAudioCopy runs AudioCopyThread on a separate thread, and a RingtoneHandler is
 * created along with the activity.
 */
package com.dordador.durga;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.File;
import java.util.Calendar;

public class SetActivity extends AppCompatActivity {
    ProgressBar progressBar;
    File file;
    TextView timeText;
    int hour;
    int minute;
    int tempHour;
    int tempMinute;
    Calendar alarmTime;
    NativeExpressAdView adView;
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_set);


        progressBar = findViewById(R.id.pb);
        // The progress bar starts hidden, and nothing in this class shows it again.
        progressBar.setVisibility(View.GONE);
        findViewById(R.id.jai_hanuman).setOnClickListener(new JaiHanumanClick(this));
        findViewById(R.id.wallpaper).setOnClickListener(new WallpaperOpenClickListener(this));
        findViewById(R.id.ringtone).setOnClickListener(new RingtoneClickListener(this));
        findViewById(R.id.alarm).setOnClickListener(new AlarmDialogClickListener(this));

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new SetAdListener(this));
    }

    final void startAudioCopy() {
        // Each call creates and starts a new thread, so two calls run two AudioCopyThread
        // instances at the same time.
        Thread thread = new AudioCopyThread(this);
        thread.start();
    }

    /**
     * Created during construction of the activity, before onCreate runs.
     */
    Handler handler = new RingtoneHandler(this);

   private TimePickerDialog.OnTimeSetListener timeSetListener = new SetTimeListener(this);
    @Override
    protected Dialog onCreateDialog(int id) {
        // Built for any id with the current values of hour and minute; passing false makes the
        // picker use 12-hour AM/PM mode.
        return new TimePickerDialog(this, timeSetListener, hour,
                minute, false);
    }

    @Override
    public void onDestroy() {
        // Frees the banner ad before the activity is torn down; pause and resume below do not pass
        // anything on to the banner.
        adView.destroy();
        super.onDestroy();
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
