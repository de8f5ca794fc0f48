/*
 * Responds to the reject dialog's reject action by simulating a tap on the detail activity's share
 * icon, so the same handler as a manual tap runs.
 */
package com.mitezo.news.ui;

import com.mitezo.news.ui.view.PosterRejectDialog;

class PosterRejectCallback implements PosterRejectDialog.OnRejectListener {

    final PosterDetailRequest request;

    PosterRejectCallback( PosterDetailRequest request ) {
        this.request = request;
    }

    @Override
    public void onReject() {
        request.activity.shareIcon.performClick();
    }
}
