package com.mitezo.news.ui.fragment;

import android.view.View;

import com.mitezo.news.event.HideChannelSelectEvent;
import com.mitezo.news.manager.EventBusHelper;

/**
 * 用于关闭顶部栏的频道管理的监听器。
 */
class ChannelSelectDismissListener implements View.OnClickListener {
    final ChannelManageFragment fragment;

    ChannelSelectDismissListener(ChannelManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        // Posts the mine adapter's size as the current channel id for the tab fragment's
        // reselection.
        EventBusHelper.post(new HideChannelSelectEvent(fragment.mineAdapter.getCount()));
    }
}
