/*
 * Opens StrategyPageActivity for the tapped ChannelNewsFragment row, passing the item's id and
 * share URL with a fixed title string.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.mitezo.news.ui.StrategyPageActivity;

class ShopItemClickListener implements AdapterView.OnItemClickListener {
    final ChannelNewsFragment owner;

    ShopItemClickListener(ChannelNewsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the owner's adapter directly, and the item is looked up once for each
        // field it supplies.
        StrategyPageActivity.start(owner.activity, owner.adapter.getItem(position).id,
                owner.adapter.getItem(position).share_url, "攻略详情");
    }
}
