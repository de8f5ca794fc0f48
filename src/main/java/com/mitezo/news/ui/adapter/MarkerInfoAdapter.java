/*
 * Fills info popup rows for map markers from MarkerOptions items, starting from the empty list
 * returned by createItems. The marker title holds comma-separated text: its first part becomes the
 * row title and its second part the subtitle. The snippet is also split on commas.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import com.mitezo.news.R;

/**
 * 标记点信息弹窗
 */
public class MarkerInfoAdapter  extends GenericListAdapter<MarkerOptions> {

    public MarkerInfoAdapter(Context context) {
        super(context);
    }

    @Override
    protected List<MarkerOptions> createItems() {
        return new ArrayList<>();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MarkerViewHolder markerViewHolder;
        // A recycled view without a tag is inflated afresh, since the holder is found through the
        // tag that the MarkerViewHolder constructor sets.
        if (view == null || view.getTag() == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.vw_activity_map_item, viewGroup, false);
            markerViewHolder = new MarkerViewHolder(view);
        } else {
            markerViewHolder = (MarkerViewHolder) view.getTag();
        }


        MarkerOptions markerOptions = getItem(i);
        if (markerOptions == null) {
            return view;
        }

        // Requires at least one comma in the title: for example "Park,Open 9-5" gives title "Park"
        // and subtitle "Open 9-5".
        markerViewHolder.titleView.setText(markerOptions.getTitle().split(",")[0]);
        markerViewHolder.subtitleView.setText(markerOptions.getTitle().split(",")[1]);
        if (markerOptions.getSnippet().split(",").length > 2) {
            String url = markerOptions.getSnippet().split(",")[2];
        }


        return view;
    }

    protected class MarkerViewHolder {
        ImageView icon;
        TextView titleView;
        TextView subtitleView;

        protected MarkerViewHolder(View view) {
            this.icon = (ImageView) view.findViewById(R.id.icon);
            this.titleView = (TextView) view.findViewById(R.id.title);
            this.subtitleView = (TextView) view.findViewById(R.id.subtitle);
            view.setTag(this);
        }
    }
}
