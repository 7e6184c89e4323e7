/*
 * Runs on a background thread to copy the bundled vandana.mp3 asset into memory and then out to
 * jaihanuman.mp3, in a folder named after the package on external storage. It sets the activity's
 * file field to that path. Whether or not the writes succeed, it then posts message 0 to the
 * activity's handler.
 */
package com.dordador.durga;

import android.content.res.AssetManager;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class AudioCopyThread extends Thread {

	private final SetActivity activity;

	AudioCopyThread(SetActivity activity) {
		this.activity = activity;
	}

	public void run() {
		AssetManager assets = activity.getAssets();
		InputStream inputStream = null;
		try {
			inputStream = assets.open("vandana.mp3");
		} catch (IOException e) {
			e.printStackTrace();
		}
		BufferedInputStream bis = new BufferedInputStream(inputStream, 1024);
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		// the following code reads from the vandana.mp3 asset and writes it to a
		// byte buffer
		try {
			// Reads in 50-byte chunks: a 120-byte asset is copied as 50, 50 and then 20 bytes, and
			// the next read returns -1.
			byte[] buf = new byte[50];
			int len;
			while ((len = bis.read(buf, 0, buf.length)) != -1) {
				bao.write(buf, 0, len);
			}
			bis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// write the byte buffer to a file in the SD card
		File sdCard = Environment.getExternalStorageDirectory();
		File dir = new File(sdCard.getAbsolutePath() + "/" + activity.getPackageName() + "/");
		dir.mkdirs();
		// Assigned before writing, so the handler always gets this path even if the write below
		// fails.
		activity.file = new File(dir, "jaihanuman.mp3");
		

		try {
			FileOutputStream fos = new FileOutputStream(activity.file);
			fos.write(bao.toByteArray());
			fos.flush();
			fos.close();

		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
		// Sent after both a failed and a successful copy, so the handler always runs.
		activity.handler.sendEmptyMessage(0);
	}
}
