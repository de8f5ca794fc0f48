/*
 * Back button of the news page. It steps back in the web view only when there is history and
 * commentButtonHidden is set, clearing that flag. Otherwise it closes the activity.
 */
package com.mitezo.news.ui;

import android.view.View;

class NewsBackClickListener implements View.OnClickListener {
    final NewsPageActivity activity;

    NewsBackClickListener(NewsPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView.canGoBack() && activity.commentButtonHidden) {
            activity.webView.goBack();
            activity.commentButtonHidden = false;
        } else {
            activity.finish();
        }
    }
}
