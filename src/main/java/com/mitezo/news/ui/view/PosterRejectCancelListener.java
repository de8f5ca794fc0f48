/*
 * Click handler that calls the reject dialog's submitReject and nothing else; it does not dismiss
 * the dialog.
 */
package com.mitezo.news.ui.view;

import android.view.View;

class PosterRejectCancelListener implements View.OnClickListener {

    final PosterRejectDialog dialog;

    PosterRejectCancelListener(PosterRejectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.submitReject();
    }
}
