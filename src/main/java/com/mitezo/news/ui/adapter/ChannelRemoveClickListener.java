/*
 * Click handler for a channel cell's remove button: it passes the channel it was created with to
 * the grid adapter's action listener, and does nothing when no listener is set.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.data.model.Channel;

/**
 * 标签删除点击
 */
class ChannelRemoveClickListener implements View.OnClickListener {
    final Channel channel;
    final ChannelGridAdapter adapter;

    ChannelRemoveClickListener(ChannelGridAdapter channelGridAdapter,
                               Channel channel) {
        this.adapter = channelGridAdapter;
        this.channel = channel;
    }

    @Override
    public void onClick(View view) {
        if (adapter.actionListener != null) {
            adapter.actionListener.onChannelAction(channel);
        }
    }
}
