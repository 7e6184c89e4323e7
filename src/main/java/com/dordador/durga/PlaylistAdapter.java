/*
 * List adapter for the play screen. It shows one row per entry in the activity's titles array,
 * each with its title and the same app icon.
 */
package com.dordador.durga;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class PlaylistAdapter extends BaseAdapter {

    final PlayActivity activity;

    public PlaylistAdapter(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.titles.length;
    }

    @Override
    public Object getItem(int position) {
        // The row position is also the item and its id. Click handling works from the position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();

        ViewHolder holder;

        // A new row is inflated only when none is recycled. The holder stored as the tag saves
        // repeating findViewById on reused rows.
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = inflater.inflate(R.layout.items_cat, null);
            holder.icon = convertView.findViewById(R.id.image_item);
            holder.title = convertView.findViewById(R.id.text_item);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Title and icon are set on every call, so a recycled row never keeps an older row's text.
        holder.title.setText(activity.titles[position]);
        holder.icon.setImageResource(R.drawable.icon);

        return convertView;
    }

}
