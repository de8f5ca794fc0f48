/*
 * Handles taps on the ColumnFragment's tab grid. It marks the tapped tab as selected and redraws
 * the grid, sets columnType from the tab's name, then calls the owner's onRefresh.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.mitezo.news.data.model.ColumnData;

class ColumnTabClickListener implements AdapterView.OnItemClickListener {

    /**
     * 当前回调的GridView所在的ColumnFragment
     */
    final ColumnFragment owner;

    ColumnTabClickListener(ColumnFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.columnAdapter.selectedIndex = position;
        owner.columnAdapter.notifyDataSetChanged();
        ColumnData.Cloumn cloumn = owner.columnAdapter.getItem(position);
        // A name containing the checked text gives type 1 and every other name gives 2.
        // ColumnItemClickListener reads this value to choose how an item opens.
        if (cloumn.name.contains("微信")) {
            owner.columnType = 1;
        } else {
            owner.columnType = 2;
        }
        owner.onRefresh();

    }
}
