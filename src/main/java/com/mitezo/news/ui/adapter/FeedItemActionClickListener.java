/*
 * Opens the page for the content held by a PosterContentAdapter when its action view is tapped.
 * Content with cid 0 opens its url in the web view activity, with the button text passed along.
 * Any other cid picks an activity by content type and passes the cid. Some types also pass the
 * content url, the button text or a fixed title.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.ui.CusWebViewActivity;
import com.mitezo.news.ui.DemandDetailActivity;
import com.mitezo.news.ui.ImagePageActivity;
import com.mitezo.news.ui.LiveDetailActivity;
import com.mitezo.news.ui.NewsPageActivity;
import com.mitezo.news.ui.PosterDetailActivity;
import com.mitezo.news.ui.SpecialActivity_new;
import com.mitezo.news.ui.StrategyPageActivity;
import com.mitezo.news.ui.VideoPageActivity;
import com.mitezo.news.ui.ZhiboActivity;

class FeedItemActionClickListener implements View.OnClickListener {
    final PosterContentAdapter feedItem;

    FeedItemActionClickListener(PosterContentAdapter feedItem) {
        this.feedItem = feedItem;
    }

    @Override
    public void onClick(View view) {
        // A cid of 0 skips the type lookup entirely, so the type field is ignored for such
        // content.
        if (feedItem.content.cid == 0) {
            CusWebViewActivity.openPage(feedItem.context, feedItem.content.url, feedItem.content.button);
        } else {
            // Content types not listed here, for example 3, do nothing when tapped.
            switch (feedItem.content.type) {
                case 117:
                    // Type 117 calls the overload with an extra false argument, while types 1 and
                    // 118 call the shorter overload with the same values.
                    NewsPageActivity.start(feedItem.context, feedItem.content.cid,
                            feedItem.content.content_url, feedItem.content.button, false);
                    break;
                case 1:
                    NewsPageActivity.start(feedItem.context, feedItem.content.cid,
                            feedItem.content.content_url, feedItem.content.button);
                    break;
                case 118:
                    NewsPageActivity.start(feedItem.context, feedItem.content.cid, feedItem.content.content_url,
                            feedItem.content.button);
                    break;
                case 2:
                    ImagePageActivity.start(feedItem.context, feedItem.content.cid);
                    break;
                case 6:
                    ZhiboActivity.start4(feedItem.context, feedItem.content.cid);
                    break;
                case 5:
                    // Types 5 and 7 pass a fixed title string rather than the button text.
                    SpecialActivity_new.start(feedItem.context, feedItem.content.cid, "专题详情");
                    break;
                case 7:
                    StrategyPageActivity.start(feedItem.context, feedItem.content.cid,
                            feedItem.content.content_url, "攻略详情");
                    break;
                case 4:
                    VideoPageActivity.start(feedItem.context, feedItem.content.cid);
                    break;
                case 14:
                    // These activities take the id as a string, so cid is turned into text by
                    // concatenation.
                    PosterDetailActivity.start(feedItem.context, "" + feedItem.content.cid, true);
                    break;
                case 13:
                    DemandDetailActivity.start(feedItem.context, "" + feedItem.content.cid, feedItem.content.button);
                    break;
                case 11:
                    LiveDetailActivity.start(feedItem.context, "" + feedItem.content.cid, 1);
                    break;
            }
        }
    }
}
