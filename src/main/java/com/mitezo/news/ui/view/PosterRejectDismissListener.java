/*
 * Closes the poster reject dialog on click, without submitting or notifying its listener.
 */
package com.mitezo.news.ui.view;

import android.view.View;

class PosterRejectDismissListener implements View.OnClickListener {

    final PosterRejectDialog dialog;

    PosterRejectDismissListener(PosterRejectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
