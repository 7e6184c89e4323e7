/*
 * Holds the title and icon views of one play-list row, so a recycled row can be filled without
 * looking its views up again.
 */
package com.dordador.durga;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
    public TextView title;
    public ImageView icon;

    final PlaylistAdapter adapter;

    public ViewHolder(PlaylistAdapter adapter) {
        this.adapter = adapter;
    }
}
