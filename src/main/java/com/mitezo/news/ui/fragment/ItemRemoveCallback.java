/*
 * Moves a channel from ChannelManageFragment's mineAdapter back to moreAdapter when its action
 * fires, the reverse of ItemMoveClickListener. The count guard keeps mineAdapter from becoming
 * empty.
 */
package com.mitezo.news.ui.fragment;

import com.mitezo.news.ui.adapter.ChannelGridAdapter;

class ItemRemoveCallback implements ChannelGridAdapter.ChannelActionListener{
    final ChannelManageFragment owner;
    ItemRemoveCallback(ChannelManageFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onChannelAction(Object item) {
        // 只剩一个频道时不能删除
        if (owner.mineAdapter.getCount() <= 1) {
            return;
        }

        owner.mineAdapter.remove(item);
        owner.moreAdapter.add(item);
    }
}
