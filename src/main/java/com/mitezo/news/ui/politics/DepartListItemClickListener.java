/*
 * Switches the department list to the category tapped in DepartListActivity.
 */
package com.mitezo.news.ui.politics;

import android.view.View;
import android.widget.AdapterView;

class DepartListItemClickListener implements android.widget.AdapterView.OnItemClickListener {

  final DepartListActivity activity;

  DepartListItemClickListener(DepartListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
    // The tapped position is stored, then the whole list is redrawn so the selection highlight
    // moves.
    activity.classifyAdapter.selectedPosition = position;
    activity.classifyAdapter.notifyDataSetChanged();
    // The position indexes the category adapter's items directly.
    activity.departAdapter.setItems(activity.classifyAdapter.getItems().get(position).depart);
  }
}
