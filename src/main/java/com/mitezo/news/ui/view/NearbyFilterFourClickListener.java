/*
 * Forwards any click on the bound view to the owning NearbyDialog's listener as filter selection
 * 4.
 */
package com.mitezo.news.ui.view;

import android.view.View;

class NearbyFilterFourClickListener implements View.OnClickListener {

  NearbyFilterFourClickListener(NearbyDialog dialog) {

    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {

    this.dialog.listener.onFilterSelected(4);
  }

  final NearbyDialog dialog;
}
