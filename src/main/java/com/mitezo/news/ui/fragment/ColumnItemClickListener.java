/*
 * Handles taps on a ColumnFragment's item list. A tap on the last row, while the adapter reports
 * more data, marks the adapter as loading and asks the owner to load items. Any other tap opens
 * the tapped item: in WeixinListActivity when the owner's columnType is 1, otherwise in
 * CusWebViewActivity.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.mitezo.news.data.model.ColumnItems;
import com.mitezo.news.ui.CusWebViewActivity;
import com.mitezo.news.ui.WeixinListActivity;

/**
 * 栏目列表项单击回调
 */
class ColumnItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * 栏目列表项所在的ColumnFragment
     */
    final ColumnFragment owner;

    ColumnItemClickListener(ColumnFragment owner) {
        this.owner = owner;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // 点击最后一项且还有更多数据时
        if (position == owner.itemAdapter.getCount() - 1 && owner.itemAdapter.hasMore()) {
            // Loading more
            owner.itemAdapter.setLoading(true);
            owner.loadItems(false, owner.columnType);
            // Returning here means the footer row is never opened as an item, even if getItem
            // would return data for it.
            return;
        }

        ColumnItems.ColumnItem item = owner.itemAdapter.getItem(position);
        // A position with no item does nothing.
        if (item == null) {
            return;
        }

        if (owner.columnType == 1) {
            WeixinListActivity.start(owner.getActivity(), item.id, item.title);
        } else {

            CusWebViewActivity.openPage(owner.getActivity(), item.url, item.title);
        }
    }
}
