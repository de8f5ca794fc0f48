package com.mitezo.news.ui.fragment;

import android.view.View;

import com.mitezo.news.event.ShowChannelSelectEvent;
import com.mitezo.news.manager.EventBusHelper;

/**
 * Opens the channel manage panel for the channel of the page now shown.
 */
class ChannelSelectClickListener implements View.OnClickListener {
    final ChannelTabFragment owner;

    ChannelSelectClickListener(ChannelTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Defaults to channel id 0 when the pager is empty.
        int position = owner.viewPager.getCurrentItem();
        int currentChannelId = 0;
        if (position >= 0 && position < owner.pagerAdapter.getCount()) {
            ChannelPageFragment fragment = (ChannelPageFragment) owner.pagerAdapter.getItem(position);
            currentChannelId = fragment.getChannelId();
        }
        EventBusHelper.post(new ShowChannelSelectEvent(currentChannelId));
    }
}
