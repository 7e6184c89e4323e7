/*
 * Runs on its looper's thread when the copy thread posts its message. It describes the activity's
 * copied mp3 file as a MediaStore row flagged as a ringtone only, removes any row already pointing
 * at that path, inserts the new row and makes the returned uri the default ringtone. Success shows
 * the saved toast; both outcomes hide the progress bar.
 */
package com.dordador.durga;

import android.content.ContentValues;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

class RingtoneHandler extends Handler {

	private final SetActivity activity;

	RingtoneHandler(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		ContentValues values = new ContentValues();
		// Depends on the copy thread having set the file field before it sent the message.
		values.put(MediaStore.MediaColumns.DATA, activity.file.getAbsolutePath());
		values.put(MediaStore.MediaColumns.TITLE, activity.getString(R.string.app_name));
		values.put(MediaStore.MediaColumns.SIZE, activity.file.length());
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
		values.put(MediaStore.Audio.Media.ARTIST, "mrityunjaymantra");
		// DURATION is stored as the fixed value 39, not measured from the file.
		values.put(MediaStore.Audio.Media.DURATION, 39);
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
		values.put(MediaStore.Audio.Media.IS_ALARM, false);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);

		// Insert it into the database
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(activity.file.getAbsolutePath());
		// Deleting by DATA first keeps repeated taps from leaving several rows for the same file
		// path.
		activity.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?",
				new String[] { activity.file.getAbsolutePath() });
		Uri newUri = activity.getContentResolver().insert(uri, values);
		try {
			// This can throw, for example when the app may not write system settings; the catch
			// still hides the progress bar and skips the toast.
			RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, newUri);
		} catch (Exception e) {
			e.printStackTrace();
			// Not set, so not reported as saved.
			activity.progressBar.setVisibility(View.GONE);
			return;
		}
		Toast.makeText(activity, activity.getString(R.string.saved_reington), Toast.LENGTH_SHORT).show();

		// Hides the progress bar that RingtoneClickListener made visible.
		activity.progressBar.setVisibility(View.GONE);
	}
}
