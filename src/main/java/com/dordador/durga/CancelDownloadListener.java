/*
 * Handles the cancel button of a download dialog in DdnlActivity. It shows a toast, cancels the
 * activity's download task, and deletes the partly written file named by the activity's fileName
 * from the app's private profile directory.
 */
package com.dordador.durga;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

class CancelDownloadListener implements DialogInterface.OnClickListener {

	private final DdnlActivity activity;

	CancelDownloadListener(DdnlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		Toast.makeText(activity.getBaseContext(),
				"Cancel Downloading..", Toast.LENGTH_SHORT).show();

		// Passing true allows the running task to be interrupted.
		activity.downloadTask.cancel(true);

		// ////////////Cancel Download ///////////////////

		ContextWrapper cw = new ContextWrapper(
				activity.getApplicationContext());
		File directory = cw.getDir("profile", Context.MODE_PRIVATE);

		if (!directory.exists()) {
			directory.mkdir();
		}
		// Same directory and name as the download target, so only that file is removed.
		File file = new File(directory, activity.fileName);

		if (file.exists()) {
			file.delete();
		}

		// ////////////Cancel Download Complete ///////////////////

	}

}
