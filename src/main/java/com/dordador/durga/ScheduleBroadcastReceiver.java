/*
 * Reacts to a broadcast by reading the alarm switch and the chosen alarm index from the shared
 * preferences file named by StartActivity.prefsName, then launching either the vandana screen or
 * the audio player activity. Indexes 1 to 4 each map to one audio file name in the app's private
 * "profile" directory. The player is used only when that file exists and is at least the size
 * listed for its index; otherwise the vandana screen opens. Index 0 and every other value open the
 * vandana screen directly, and nothing happens while the alarm is off.
 */
package com.dordador.durga;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.File;

public class ScheduleBroadcastReceiver extends BroadcastReceiver {

    // Minimum byte sizes of the audio files, indexed by alarm index
    private String[] fileSizes = new String[]{"1381752","1922508","1321691", "2050194","1233348"};
    /**
     * Both fields are overwritten in each branch before they are read, so no value carries over
     * from one broadcast to the next.
     */
    private String fileName="";
    private int minFileSize=0;

    @Override
    public void onReceive(Context context, Intent intent) {

        SharedPreferences pref=context.getSharedPreferences(StartActivity.prefsName, Context.MODE_PRIVATE);
        // Both keys fall back to defaults when never written: alarm off and index 0.
        boolean alarmOn=pref.getBoolean("IsAlarm", false);
        int alarmIndex=pref.getInt("Alarmindex", 0);

        if(alarmOn) {
            if (0 == alarmIndex) {

                Intent in = new Intent(context, VandanaActivity.class);
                // The receiver's context is not an activity, so the new-task flag is needed for
                // startActivity to launch a screen from here.
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(in);

            } else if (1 == alarmIndex) {

                fileName ="durgaaarti.mp3";
                // Example: index 1 reads "1922508", so a durgaaarti.mp3 of 1922507 bytes counts as
                // incomplete, while one of 1922508 bytes or more goes to the player.
                minFileSize =Integer.parseInt(fileSizes[alarmIndex]);
                ContextWrapper cw = new ContextWrapper(context);
                // getDir returns the app's private directory of that name; the exists check and
                // mkdir below cover the case where it is absent.
                File directory = cw.getDir("profile", Context.MODE_PRIVATE);
                if (!directory.exists()) {
                    directory.mkdir();
                }
                File file = new File(directory, fileName);
                // Fall back to the vandana screen when the file is missing or incomplete
                if (!file.exists() || file.length() < minFileSize) {

                    Intent in = new Intent(context, VandanaActivity.class);
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(in);
                }else{
                    Intent in = new Intent(context, PlayChalisaActivity.class);
                    // The player receives only the bare file name under the "fileN" extra, not the
                    // full path.
                    in.putExtra("fileN",fileName);
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(in);
                }

            } else if (2 == alarmIndex){

                fileName ="bhorbhai.mp3";
                // Example: index 2 needs bhorbhai.mp3 to be at least 1321691 bytes, so a partial
                // file of 1000000 bytes sends the user to the vandana screen instead.
                minFileSize =Integer.parseInt(fileSizes[alarmIndex]);
                ContextWrapper cw = new ContextWrapper(context);
                File directory = cw.getDir("profile", Context.MODE_PRIVATE);
                if (!directory.exists()) {
                    directory.mkdir();
                }
                File file = new File(directory, fileName);
                if (!file.exists() || file.length() < minFileSize) {
                    Intent in = new Intent(context, VandanaActivity.class);
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(in);
                }else{
                    Intent in = new Intent(context, PlayChalisaActivity.class);
                    in.putExtra("fileN",fileName);
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(in);
                }

            }else if(3 == alarmIndex){

                fileName ="chalobulawa.mp3";
                // Same existence and size check, using the entry at index 3 for chalobulawa.mp3.
                minFileSize =Integer.parseInt(fileSizes[alarmIndex]);
                ContextWrapper cw = new ContextWrapper(context);
                File directory = cw.getDir("profile", Context.MODE_PRIVATE);
                if (!directory.exists()) {
                    directory.mkdir();
                }
                File file = new File(directory, fileName);
                if (!file.exists() || file.length() < minFileSize) {

                    Intent in = new Intent(context, VandanaActivity.class);
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(in);
                }else{
                    Intent in = new Intent(context, PlayChalisaActivity.class);
                    in.putExtra("fileN",fileName);
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(in);
                }

            } else if (4 == alarmIndex) {

                fileName ="tunemujhe.mp3";
                // Index 4 uses the last array entry; a higher index never reaches an array read
                // because it falls to the final else.
                minFileSize =Integer.parseInt(fileSizes[alarmIndex]);
                ContextWrapper cw = new ContextWrapper(context);
                File directory = cw.getDir("profile", Context.MODE_PRIVATE);
                if (!directory.exists()) {
                    directory.mkdir();
                }
                File file = new File(directory, fileName);
                if (!file.exists() || file.length() < minFileSize) {

                    Intent in = new Intent(context, VandanaActivity.class);
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(in);
                }else{
                    Intent in = new Intent(context, PlayChalisaActivity.class);
                    in.putExtra("fileN",fileName);
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(in);
                }

            } else{
                // Indexes outside 0 to 4, including negative values, land here and open the
                // vandana screen.
                Intent in = new Intent(context, VandanaActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(in);

            }

        }

    }
}
