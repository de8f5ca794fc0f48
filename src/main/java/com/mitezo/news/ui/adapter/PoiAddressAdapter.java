/*
 * Shows address search results as rows of a LoadMoreAdapter and highlights one row. The row at
 * selectedIndex gets the highlight title color and a visible icon; other rows get the plain color
 * and a hidden icon. The first row shows only its title, and every later row also shows its
 * snippet.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitezo.news.R;
import com.mitezo.news.data.model.group.PoiAddress;

/**
 * 地址搜索结果
 */
public class PoiAddressAdapter extends LoadMoreAdapter<PoiAddress> {

    LayoutInflater inflater;
    /**
     * Index of the highlighted row, 0 at start so the first result is highlighted; the adapter
     * does not redraw itself when this changes.
     */
    public int selectedIndex = 0;

    public PoiAddressAdapter(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    // 这里会反复加载
    protected View getItemView(int position, View convertView, ViewGroup parent) {

        PoiViewHolder h;
        // A view whose tag is null is inflated afresh rather than cast, so only views that carry a
        // PoiViewHolder are reused.
        if (convertView == null || convertView.getTag() == null) {
            convertView = this.inflater.inflate(R.layout.item_poi_address, parent, false);
            h = new PoiViewHolder(convertView);
            convertView.setTag(h);
        } else {
            h = (PoiViewHolder) convertView.getTag();
        }
        PoiAddress item = items.get(position);

        if (selectedIndex == position) {
            // Snippet visibility is set on every branch because a recycled row may arrive with the
            // snippet hidden or shown from its previous position.
            if (position == 0) {
                h.snippetView.setVisibility(View.GONE);
                h.titleView.setText(item.title);
            } else {
                h.snippetView.setVisibility(View.VISIBLE);
                h.titleView.setText(item.title);
                h.snippetView.setText(item.snippet);
            }
            h.titleView.setTextColor(Color.parseColor("#0F7BFF"));
            h.icon.setVisibility(View.VISIBLE);
        } else {
            if (position == 0) {
                h.snippetView.setVisibility(View.GONE);
                h.titleView.setText(item.title);
            } else {
                h.snippetView.setVisibility(View.VISIBLE);
                h.titleView.setText(item.title);
                h.snippetView.setText(item.snippet);
            }
            h.titleView.setTextColor(Color.parseColor("#333333"));
            h.icon.setVisibility(View.GONE);
        }

        return convertView;
    }

    class PoiViewHolder {
        ImageView icon;
        TextView titleView;
        TextView snippetView;

        public PoiViewHolder(View view) {
            this.icon = (ImageView) view.findViewById(R.id.icon_poi);
            this.titleView = (TextView) view.findViewById(R.id.title_choose);
            this.snippetView = (TextView) view.findViewById(R.id.snippet);
        }
    }
}
