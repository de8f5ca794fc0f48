/*
 * Forwards any click on the bound view to the owning NearbyDialog's listener as filter selection
 * 1.
 */
package com.mitezo.news.ui.view;

import android.view.View;

class NearbyFilterOneClickListener implements View.OnClickListener {

  NearbyFilterOneClickListener(NearbyDialog dialog) {

    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {

    this.dialog.listener.onFilterSelected(1);
  }

  final NearbyDialog dialog;
}
