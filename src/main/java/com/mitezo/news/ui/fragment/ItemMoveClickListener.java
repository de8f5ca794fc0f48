/*
 * Tapping an item in ChannelManageFragment's moreAdapter grid moves it into mineAdapter. It is
 * removed from the first and added to the second, with no count check.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class ItemMoveClickListener implements AdapterView.OnItemClickListener {
    final ChannelManageFragment owner;
    ItemMoveClickListener(ChannelManageFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Object item = owner.moreAdapter.getItem(i);
        owner.moreAdapter.remove(item);
        owner.mineAdapter.add(item);
    }
}
