/*
 * Downloads one audio file over HTTP GET into the app's private "profile" directory, saved under
 * the activity's fileName. Progress updates drive the activity's progress dialog. When the
 * download ends, the file size is checked against the activity's fileLength. A file at least that
 * big opens PlayChalisaActivity, and anything else just finishes the activity. A cancelled task
 * deletes the partial file and finishes the activity.
 */
package com.dordador.durga;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

class DownloadTask extends AsyncTask<String, String, String> {

    final DdnlActivity activity;

    DownloadTask(DdnlActivity activity) {
        this.activity = activity;
    }

    protected String downloadFile(String... downloadUrl) {
        ContextWrapper cw = new ContextWrapper(
                activity.getApplicationContext());
        // getDir creates the directory if needed, and each method builds the same path from it, so
        // the file written here is the one checked and deleted later.
        File directory = cw.getDir("profile", Context.MODE_PRIVATE);

        if (!directory.exists()) {
            directory.mkdir();
        }
        final File downloadFile = new File(directory, activity.fileName);
        try {
            FileOutputStream fos = new FileOutputStream(downloadFile);
            URL u = new URL(downloadUrl[0]);
            URLConnection connection = u.openConnection();
            HttpURLConnection httpConnection = (HttpURLConnection) connection;

            httpConnection.setRequestMethod("GET");
            httpConnection.connect();
            // Read before the body is streamed. When the server sends no length, this is -1, and
            // the check below skips every progress update.
            int contentLength = connection.getContentLength();
            InputStream is = httpConnection.getInputStream();

            byte[] buffer = new byte[1024];
            int bufferLength = 0;
            long total = 0;
            while ((bufferLength = is.read(buffer)) != -1) {
                // Cancellation is checked once per 1024-byte chunk. The partial file is removed at
                // once, so a half-written file is never left to be taken for a finished one.
                if (isCancelled()) {
                    downloadFile.delete();
                    is.close();
                    fos.close();
                    return null;
                }
                total += bufferLength;
                // Percent done from the bytes received so far, when the server sent a length.
                // total is a long, so total * 100 does not overflow an int. For example, 512000 of
                // 2048000 bytes gives 25.
                if (contentLength > 0)
                    publishProgress("" + (int) ((total * 100) / contentLength));
                fos.write(buffer, 0, bufferLength);
            }
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always returns null, so callers learn the outcome only from the file on disk and not
        // from this result.
        return null;
    }

    @SuppressWarnings("deprecation")
    protected void onDownloadFinished(String result) {
        try {
            // Dialog 0 is the one shown in onPreExecute. Errors from dismissing it are only
            // logged, so the file check below still runs.
            activity.dismissDialog(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isCancelled()) {
            ContextWrapper cw = new ContextWrapper(activity.getApplicationContext());
            File directory = cw.getDir("profile", Context.MODE_PRIVATE);
            if (!directory.exists()) {
                directory.mkdir();
            }
            File file = new File(directory, activity.fileName);
            // The size check is the only sign of success. A failed or short download leaves a file
            // below fileLength, or none at all, and the activity just finishes without playing.
            if (file.exists() && file.length() >= activity.fileLength) {
                final Intent intent = new Intent(activity, PlayChalisaActivity.class);
                intent.putExtra("fileN", activity.fileName);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                activity.finish();
            } else {
                activity.finish();
            }
        }
    }

    protected void updateProgress(String... progress) {
        // Each progress value is the percent string built in downloadFile, so parseInt gets a
        // number from 0 to 100.
        activity.progressDialog.setProgress(Integer.parseInt(progress[0]));
    }

    @Override
    protected String doInBackground(String... params) {
        return downloadFile(params);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCancelled() {
        ContextWrapper cw = new ContextWrapper(activity.getApplicationContext());
        File directory = cw.getDir("profile", Context.MODE_PRIVATE);
        if (!directory.exists()) {
            directory.mkdir();
        }
        File file = new File(directory, activity.fileName);
        // Runs on the UI thread after cancel. Any partial file is deleted before the activity
        // closes.
        if (isCancelled()) {
            if (file.exists()) {
                file.delete();
            }
        }
        activity.finish();
    }

    @Override
    protected void onPostExecute(String result) {
        onDownloadFinished(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showDialog(0);
    }

    @Override
    protected void onProgressUpdate(String... values) {
        updateProgress(values);
    }

}
