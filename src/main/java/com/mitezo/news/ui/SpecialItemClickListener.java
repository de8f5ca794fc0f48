/*
 * Opens the news item at the clicked position in SpecialActivity_new's adapter list.
 */
package com.mitezo.news.ui;

import android.view.View;

import com.mitezo.news.data.model.detail.SpecialDetail;
import com.mitezo.news.ui.adapter.SpecialNewsAdapter;

class SpecialItemClickListener implements SpecialNewsAdapter.OnItemClickListener {
    final SpecialActivity_new activity;

    SpecialItemClickListener(SpecialActivity_new activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        SpecialDetail.News news = activity.newsAdapter.getNewsList().get(position);
        // Null entries are skipped, but the position is not range-checked, so it must index the
        // adapter's current list.
        if (news != null) {
            activity.openNews(news);
        }
    }
}
