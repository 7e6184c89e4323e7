/*
 * Handles taps on the play list. Row 0 opens the vandana screen. Rows 1 to 4 each choose a fixed
 * audio file name and its expected size, then open DdnlActivity to fetch it.
 */
package com.dordador.durga;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PlaylistItemClickListener implements AdapterView.OnItemClickListener {

    final PlayActivity activity;

    PlaylistItemClickListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Rows are matched by position, not by title. Reordering titles or fileSizes changes which
        // file each row opens, and any position above 4 does nothing.
        if (position == 0) {
            Intent listenIntent = new Intent(activity, VandanaActivity.class);
            activity.startActivity(listenIntent);
            activity.overridePendingTransition(R.anim.slide_in_right,
                    R.anim.slide_out_right);
        } else if (position == 1) {
            // The file name is passed as "fileN". DownloadTask saves the download under the
            // activity's fileName and compares its size with fileLength, and opens the player only
            // if the file is at least that large.
            activity.selectedFile = "durgaaarti.mp3";
            // Each fileSizes entry must parse as an int, or parseInt throws. The entry for this
            // row is sent as "fLength".
            activity.selectedFileLength = Integer.parseInt(activity.fileSizes[position]);
            Intent playIntent = new Intent(activity,
                    DdnlActivity.class);
            playIntent.putExtra("fileN", activity.selectedFile);
            playIntent.putExtra("fLength", activity.selectedFileLength);
            // The play list stays open beneath, so going back from the download or player screen
            // returns to it.
            activity.startActivity(playIntent);
        } else if (position == 2) {
            // Rows 2 to 4 repeat the steps of row 1, using only their own file name and the
            // fileSizes entry at the same index.
            activity.selectedFile = "bhorbhai.mp3";
            activity.selectedFileLength = Integer.parseInt(activity.fileSizes[position]);
            Intent playIntent = new Intent(activity,
                    DdnlActivity.class);
            playIntent.putExtra("fileN", activity.selectedFile);
            playIntent.putExtra("fLength", activity.selectedFileLength);
            activity.startActivity(playIntent);
        } else if (position == 3) {
            activity.selectedFile = "chalobulawa.mp3";
            activity.selectedFileLength = Integer.parseInt(activity.fileSizes[position]);
            Intent playIntent = new Intent(activity,
                    DdnlActivity.class);
            playIntent.putExtra("fileN", activity.selectedFile);
            playIntent.putExtra("fLength", activity.selectedFileLength);
            activity.startActivity(playIntent);
        } else if (position == 4) {
            activity.selectedFile = "tunemujhe.mp3";
            activity.selectedFileLength = Integer.parseInt(activity.fileSizes[position]);
            Intent playIntent = new Intent(activity,
                    DdnlActivity.class);
            playIntent.putExtra("fileN", activity.selectedFile);
            playIntent.putExtra("fLength", activity.selectedFileLength);
            activity.startActivity(playIntent);
        }
    }

}
