/*
 * Forwards every click on the view it is attached to into the owning map fragment's zoomOut.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

class DelegatingClickListener implements View.OnClickListener {
    final BaseMapFragment owner;

    DelegatingClickListener(BaseMapFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        owner.zoomOut();
    }
}
