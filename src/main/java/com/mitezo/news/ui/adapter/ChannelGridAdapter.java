/*
 * Drives a drag-reorderable grid of Channel items on BaseDynamicGridAdapter. Each cell shows the
 * channel name and is marked selected when its id equals selectedId. In edit mode, non-fixed
 * channels show a remove button that reports the channel to actionListener through
 * ChannelRemoveClickListener.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitezo.news.data.model.Channel;
import com.mitezo.news.R;

import org.askerov.dynamicgrid.BaseDynamicGridAdapter;

import java.util.List;

/**
 * 标签适配器
 */
public class ChannelGridAdapter extends BaseDynamicGridAdapter {

    /**
     * Package-private so ChannelRemoveClickListener can read it; when null, remove taps do
     * nothing.
     */
    ChannelActionListener actionListener;

    /**
     * -1 until set, so no cell is selected unless a channel has id -1.
     */
    private int selectedId = -1;

    private boolean editable;

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    public int getSelectedId() {
        return selectedId;
    }

    public ChannelGridAdapter(Context context, List<?> items, int columnCount) {
        super(context, items, columnCount);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.vw_channel_select_item, null);
            holder = new ChannelViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChannelViewHolder) convertView.getTag();
        }
        // Items are cast to Channel, so the list must hold only Channel objects.
        Channel subChannel = (Channel) getItem(position);
        if (selectedId == subChannel.getId()) {
            holder.titleView.setSelected(true);
        } else {
            holder.titleView.setSelected(false);
        }


        holder.titleView.setText(subChannel.getName());
        // The else branch clears the handler because a recycled cell would otherwise keep a remove
        // handler for an earlier channel.
        if (editable && !subChannel.isFixed()) {
            holder.removeView.setVisibility(View.VISIBLE);
            holder.removeView.setOnClickListener(new ChannelRemoveClickListener(this, subChannel));
        } else {
            holder.removeView.setVisibility(View.GONE);
            holder.removeView.setOnClickListener(null);
        }
        return convertView;
    }

    public void setActionListener(ChannelActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setEditable(boolean editable) {
        // Redraws only on an actual change, so repeated calls with the same value cost nothing.
        if (this.editable != editable) {
            this.editable = editable;
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean canReorder(int position) {
        Object item = getItem(position);
        boolean dragEnabled = true;
        // Non-Channel items are always reorderable; a Channel can be dragged only when isTop is
        // false.
        if (item instanceof Channel) {
            return !((Channel) item).isTop();
        }
        return dragEnabled;
    }

    public interface ChannelActionListener {
        void onChannelAction(Object channel);
    }

    private class ChannelViewHolder {

        TextView titleView;
        ImageView removeView;

        private ChannelViewHolder(View view) {
            this.titleView = (TextView) view.findViewById(R.id.title);
            this.removeView = (ImageView) view.findViewById(R.id.remove);
        }
    }
}
