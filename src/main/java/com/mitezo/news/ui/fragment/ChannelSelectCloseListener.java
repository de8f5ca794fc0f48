package com.mitezo.news.ui.fragment;

import android.view.View;

import com.mitezo.news.event.HideChannelSelectEvent;
import com.mitezo.news.manager.EventBusHelper;

/**
 * 用于取消顶部栏的频道管理的监听器。
 */
class ChannelSelectCloseListener implements View.OnClickListener {
    final ChannelManageFragment fragment;

    ChannelSelectCloseListener(ChannelManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        // Posts the current channel's id, so the tab fragment selects that page again.
        EventBusHelper.post(new HideChannelSelectEvent(fragment.mineAdapter.getSelectedId()));
    }
}
