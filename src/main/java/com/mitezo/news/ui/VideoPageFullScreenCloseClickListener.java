/*
 * Close button for the full-screen video: it opens the source page first and then finishes this
 * activity, so the source page is started before this screen goes away.
 */
package com.mitezo.news.ui;

import android.view.View;

class VideoPageFullScreenCloseClickListener implements View.OnClickListener {

    final VideoPageFullScreenActivity activity;

    VideoPageFullScreenCloseClickListener( VideoPageFullScreenActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        activity.openSourcePage();
        activity.finish();
    }
}
