/*
 * Marks the tapped plate as selected in ChooseActivity's plate adapter and redraws the list so the
 * highlight moves. It then loads the topics for that plate's id.
 */
package com.mitezo.news.ui;

import android.view.View;
import android.widget.AdapterView;

class ChoosePlateItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseActivity activity;

    ChoosePlateItemClickListener(ChooseActivity chooseActivity) {
        activity = chooseActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.plateAdapter.selectedIndex = position;
        activity.plateAdapter.notifyDataSetChanged();
        // The click position indexes the adapter's item list directly, so rows and items must stay
        // in the same order.
        activity.loadTopics(activity.plateAdapter.getItems().get(position).getId());
    }
}
