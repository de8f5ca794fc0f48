/*
 * Routes a tapped search result to the page for its modelid: news pages for 1 and 118, video for
 * 4, image gallery for 2, live broadcast for 6, special topic for 5, a shareable web page for 3,
 * and a plain web page for any other value.
 */
package com.mitezo.news.ui;

import android.view.View;

import com.mitezo.news.data.model.SearchDetail;
import com.mitezo.news.ui.adapter.SearchResultAdapter;

class SearchItemClickListener implements SearchResultAdapter.OnItemClickListener {
    final SearchActivity activity;

    SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        SearchDetail searchDetail = activity.adapter.getItems().get(position);
        // modelid and id are strings parsed here, so a non-numeric value throws
        // NumberFormatException.
        switch (Integer.valueOf(searchDetail.modelid)) {
            case 1:
                NewsPageActivity.start(activity, Long.valueOf(searchDetail.id), searchDetail.share_url, searchDetail.title);
                break;
            case 118:
                NewsPageActivity.start(activity, Long.valueOf(searchDetail.id), searchDetail.share_url, searchDetail.title);
                break;
            case 4:
                VideoPageActivity.start(activity, Long.valueOf(searchDetail.id));
                break;
            case 2:
                ImagePageActivity.start(activity, Long.valueOf(searchDetail.id));
                break;
            case 6:
                ZhiboActivity.start4(activity, Long.valueOf(searchDetail.id));
                break;
            case 5:
                SpecialActivity_new.start(activity, Long.valueOf(searchDetail.id), searchDetail.title);
                break;
            case 3:
                // Only type 3 opens the item's url; the news and default cases use share_url
                // instead.
                CusWebViewActivity.openSharePage(activity, searchDetail.url, searchDetail.title, searchDetail.desc, searchDetail.thumb, true);
                break;
            default:
                CusWebViewActivity.openPage(activity, searchDetail.share_url, searchDetail.title);
                break;
        }
    }
}
