/*
 * Decides whether a track must be fetched before it can be played. onCreate reads the file name
 * and minimum length from the "fileN" and "fLength" extras and looks for that file in the private
 * "profile" directory. A long enough file goes to PlayChalisaActivity and this screen finishes;
 * otherwise a DownloadTask starts if a network is connected, or a no-network toast shows and the
 * screen finishes. A banner ad loads in every case.
 */
package com.dordador.durga;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.File;

public class DdnlActivity extends AppCompatActivity {
    private AppCstVar app;
    ProgressDialog progressDialog;
    DownloadTask downloadTask;
    NativeExpressAdView adView;
    String fileName = "";
    int fileLength = 0;
    private String[] fileSizes = {"1381752", "1922508", "1321691", "2050194",
            "1233348"};

    /**
     * True only when there is an active network and it reports connected; with no active network
     * the null check short-circuits to false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);

        setContentView(R.layout.dwnlchalisa);
        app = ((AppCstVar) this.getApplicationContext());

        Intent i = getIntent();
        Bundle extras = i.getExtras();
        if (extras != null) {
            fileName = extras.getString("fileN");
            fileLength = extras.getInt("fLength");
        }

        ContextWrapper cw = new ContextWrapper(getApplicationContext());
         /* 1st param is Instance of Context, 2nd param is the name of folder you want to give */
        File directory = cw.getDir("profile", Context.MODE_PRIVATE);
        if (!directory.exists()) {
            directory.mkdir(); /* if not created, then create */
        }

        File chaFile = new File(directory, fileName);
        // The length test catches partial files: with fLength 1381752, a stored file of 1381752
        // bytes or more is played, while one of 1381751 bytes is fetched again. Without extras
        // fileLength stays 0, so any existing file passes.
        if (chaFile.exists() && chaFile.length() >= fileLength) {
            Intent chaIntent = new Intent(DdnlActivity.this,
                    PlayChalisaActivity.class);
            chaIntent.putExtra("fileN", fileName);
            startActivity(chaIntent);
            overridePendingTransition(R.anim.slide_in_right,
                    R.anim.slide_out_right);
            finish();
        } else {
            if (this.isNetworkAvailable()) {

                downloadTask = new DownloadTask(this);
                // The URL is app.getPath() plus the file name, so setPath must already hold the
                // remote folder; THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks
                // rather than queue behind them.
                downloadTask.executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR, app.getPath()
                                + fileName);
            } else {
                Toast.makeText(this, getString(R.string.txt_nonetwork),
                        Toast.LENGTH_SHORT).show();
                finish();
            }
        }

         /* Add ad call*/
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new DdnlAdListener(this));

    }

    /**
     * Only id 0 builds a dialog; any other id returns null. Max 100 makes progress a percentage,
     * and because the dialog is not cancelable the back key does not close it, leaving the Cancel
     * button, handled by CancelDownloadListener, as the way out.
     */
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case 0: // we set this to 0
                progressDialog = new ProgressDialog(this);
                progressDialog.setTitle("Initializing, Please wait..");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setIndeterminate(false);
                progressDialog.setMax(100);
                progressDialog.setCancelable(false);
                progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                        "Cancel", new CancelDownloadListener(this));
                progressDialog.show();
                dialog = progressDialog;
                break;
            default:
                break;
        }
        return dialog;
    }

    public void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }
}
