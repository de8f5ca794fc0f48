/*
 * Click handler for the first tile in the two-image layout of ZhiboContentImagesView. If a grid
 * listener is set, it reports a grid-item click at position 0, passing null for both the parent
 * and the item view.
 */
package com.mitezo.news.ui.view;

import android.view.View;

import com.mitezo.news.ui.widget.LinearLayoutGridView;

class TwoImagesFirstClickListener implements View.OnClickListener {
  final ZhiboContentImagesView view;

  TwoImagesFirstClickListener(ZhiboContentImagesView zhiboContentImagesView) {
    view = zhiboContentImagesView;
  }

  @Override // android.view.View.OnClickListener
  public void onClick(View clickedView) {
    LinearLayoutGridView.OnGridItemClickListener onGridItemClickListener = view.gridListener;
    if (onGridItemClickListener != null) {
      onGridItemClickListener.onGridItemClick(null, null, 0);
    }
  }
}
