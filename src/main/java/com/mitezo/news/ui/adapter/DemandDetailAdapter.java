/*
 * Shows a paged list of DemandDetail entries, each with a cover, title and duration, and
 * highlights one selected row. setSelectedPosition stores the index and redraws the list. Each
 * bind compares its position with that index, so moving the selection needs only that one call.
 * Rows are recycled through a holder kept in the view tag.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.news.R;
import com.mitezo.news.data.model.live.DemandDetail;
import com.mitezo.news.manager.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DemandDetailAdapter extends LoadMoreAdapter<DemandDetail> {

    /**
     * Starts at 0, so the first row is highlighted until another index is set. An index outside
     * the list highlights no row.
     */
    private int selectedPosition = 0;

    public DemandDetailAdapter(Context context) {
        super(context);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected List<DemandDetail> createItems() {
        return new ArrayList<>();
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
        DemandViewHolder holder;
        // A recycled view without this holder tag is re-inflated instead of cast.
        if (convertView == null || !(convertView.getTag() instanceof DemandViewHolder) ||
                convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_demand_full, parent, false);
            holder = new DemandViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DemandViewHolder) convertView.getTag();
        }
        DemandDetail demandDetail = items.get(position);
        ImageLoader.loadImage(context, demandDetail.image, holder.cover);

        // The background is set on every bind since the row view may be recycled.
        holder.rootView.setBackgroundColor(context.getResources().getColor(R.color.color_f4f6f9));
        if (position == selectedPosition) {
            holder.highlight.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the highlight's space, so the row layout does not
            // shift when the selection moves.
            holder.highlight.setVisibility(View.INVISIBLE);
        }
        holder.title.setText(demandDetail.title);
        holder.duration.setText("时长：  " + demandDetail.duration);
        return convertView;
    }

    class DemandViewHolder {
        View rootView;
        ImageView cover;
        TextView title;
        TextView duration;
        RelativeLayout highlight;

        DemandViewHolder(View view) {
            rootView = view;
            cover = (ImageView) view.findViewById(R.id.iv_item_cover);
            title = (TextView) view.findViewById(R.id.tv_item_title);
            // The duration text goes into the view with the create-time id.
            duration = (TextView) view.findViewById(R.id.tv_item_create_time);
            highlight = (RelativeLayout) view.findViewById(R.id.rl_item_highlight);
        }
    }
}
