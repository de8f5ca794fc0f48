/*
 * Handles taps on the category list in CollectUtilActivity. The tapped row becomes the highlighted
 * category, and the second adapter is filled with that category's data list.
 */
package com.mitezo.news.ui;

import android.view.View;
import android.widget.AdapterView;

class CollectUtilItemClickListener implements AdapterView.OnItemClickListener {

    final CollectUtilActivity activity;

    CollectUtilItemClickListener( CollectUtilActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
        activity.categoryAdapter.selectedIndex = position;
        // Redraws the category list so the highlight moves to the new selectedIndex.
        activity.categoryAdapter.notifyDataSetChanged();
        // The position is used directly as an index into the category items, so the list shown
        // must match getItems().
        activity.utilAdapter.setItems( activity.categoryAdapter.getItems().get( position ).data );
    }
}
