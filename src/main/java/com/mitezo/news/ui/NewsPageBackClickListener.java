/*
 * Back button for NewsPageActivity: it steps the WebView back and clears commentButtonHidden only
 * while that flag is set; otherwise it closes the activity.
 */
package com.mitezo.news.ui;

import android.view.View;

class NewsPageBackClickListener implements View.OnClickListener {
    final NewsPageActivity activity;

    NewsPageBackClickListener(NewsPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.webView.canGoBack() && activity.commentButtonHidden) {
            activity.webView.goBack();
            activity.commentButtonHidden = false;
        } else {
            activity.finish();
        }
    }
}
