/*
 * Click listener that calls zoomIn on its BaseMapFragment, whatever view it is attached to.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

class ViewForwardClickListener implements View.OnClickListener {
    final BaseMapFragment owner;

    ViewForwardClickListener(BaseMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.zoomIn();
    }
}
