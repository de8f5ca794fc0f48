/*
 * Click listener that dismisses the NearbyDialog it was built with, whatever view is clicked.
 */
package com.mitezo.news.ui.view;

import android.view.View;

class NearbyDialogCloseListener implements View.OnClickListener {

    final NearbyDialog dialog;

    NearbyDialogCloseListener(NearbyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
