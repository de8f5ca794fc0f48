/*
 * Forwards any click on the bound view to the owning NearbyDialog's listener as filter selection
 * 3.
 */
package com.mitezo.news.ui.view;

import android.view.View;

class NearbyFilterThreeClickListener implements View.OnClickListener {

  NearbyFilterThreeClickListener(NearbyDialog dialog) {

    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {

    this.dialog.listener.onFilterSelected(3);
  }

  final NearbyDialog dialog;
}
