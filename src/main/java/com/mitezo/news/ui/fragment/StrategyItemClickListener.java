/*
 * Item-click handler for ChannelListFragment's list. It looks up the tapped row in the fragment's
 * adapter, ignores a null item, and passes the content id as a string to
 * StoreDetailActivity.start.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.mitezo.news.data.model.StrategyContent;
import com.mitezo.news.ui.StoreDetailActivity;

/**
 * 列表项点击后打开对应的店铺详情
 */
class StrategyItemClickListener implements AdapterView.OnItemClickListener {
    final ChannelListFragment fragment;

    StrategyItemClickListener(ChannelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        StrategyContent content = fragment.adapter.getItem(i);
        if (content == null) {
            return;
        }
        StoreDetailActivity.start(fragment.getActivity(), content.getId() + "");
    }
}
