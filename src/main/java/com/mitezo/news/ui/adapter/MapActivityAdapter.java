/*
 * Shows MarkerOptions as map activity rows. Each title is split on commas into a name and an
 * address, and the snippet's third comma field, if there is one, is used as the thumbnail URL. Row
 * views are recycled through the holder stored in their tag.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.i_2;

import java.util.ArrayList;
import java.util.List;

public class MapActivityAdapter extends BaseListAdapter<MarkerOptions> {

    public MapActivityAdapter(Context context) {
        super(context);
    }

    @Override
    protected List<MarkerOptions> createItems() {
        return new ArrayList<>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MapActivityAdapter$ActivityViewHolder holder;

        // A recycled view with no tag has no holder, so it is treated as missing and a fresh row
        // is inflated.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(2130903135, parent, false);
            holder = new MapActivityAdapter$ActivityViewHolder(this, convertView);
        } else {
            holder = (MapActivityAdapter$ActivityViewHolder) convertView.getTag();
        }

        MarkerOptions activity = getItem(position);

        if (activity != null) {
            // The title is read as "name,address": "Cafe,Main St" puts Cafe in name and Main St in
            // address.
            holder.name.setText(activity.getTitle().split(",")[0]);
            holder.address.setText(activity.getTitle().split(",")[1]);

            String imageUrl = "";
            if (activity.getSnippet().split(",").length > 2) {
                imageUrl = activity.getSnippet().split(",")[2];
            }

            i_2.b(context).a(imageUrl).a(2131427422).a(holder.thumbnail);
        }

        return convertView;
    }
}
