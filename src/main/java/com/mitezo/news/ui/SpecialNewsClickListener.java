/*
 * Passes a tapped news item of the special topic list to the activity's openNews, skipping null
 * items.
 */
package com.mitezo.news.ui;

import com.mitezo.news.data.model.detail.SpecialDetail;
import com.mitezo.news.ui.adapter.SpecialDetailAdapter;

class SpecialNewsClickListener implements SpecialDetailAdapter.NewsClickListener {
    final SpecialActivity_new activity;

    SpecialNewsClickListener(SpecialActivity_new activity) {
        this.activity = activity;
    }

    @Override
    public void onNewsClick(SpecialDetail.News newsItem) {
        if (newsItem != null) {
            activity.openNews(newsItem);
        }
    }
}
