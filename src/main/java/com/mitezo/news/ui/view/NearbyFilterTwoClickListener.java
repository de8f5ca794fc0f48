/*
 * Forwards any click on the bound view to the owning NearbyDialog's listener as filter selection
 * 2.
 */
package com.mitezo.news.ui.view;

import android.view.View;

class NearbyFilterTwoClickListener implements View.OnClickListener {

  NearbyFilterTwoClickListener(NearbyDialog dialog) {

    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {

    this.dialog.listener.onFilterSelected(2);
  }

  final NearbyDialog dialog;
}
