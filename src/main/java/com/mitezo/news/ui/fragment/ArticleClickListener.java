/*
 * Opens the detail screen for a tapped row of the user's article list. The row position indexes
 * the fragment adapter's article list, and the article's numeric type decides which activity
 * starts and which fields go with it: id, url, share url, title or album id. Types that the switch
 * does not list do nothing on click.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

import com.mitezo.news.data.model.personal.Article;
import com.mitezo.news.ui.CusWebViewActivity;
import com.mitezo.news.ui.DemandDetailActivity;
import com.mitezo.news.ui.ImagePageActivity;
import com.mitezo.news.ui.LiveDetailActivity;
import com.mitezo.news.ui.NewsPageActivity;
import com.mitezo.news.ui.SpecialActivity_new;
import com.mitezo.news.ui.StrategyPageActivity;
import com.mitezo.news.ui.VideoPageActivity;
import com.mitezo.news.ui.ZhiboActivity;

class ArticleClickListener implements UserArticleFragment.ArticleAdapter.OnItemClickListener {
    /**
     * Supplies both the adapter that backs the clicked list and the activity used as the launch
     * context.
     */
    final UserArticleFragment fragment;

    ArticleClickListener(UserArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position is used as a direct index into the adapter's current article list.
        Article article = fragment.adapter.getArticles().get(position);
        switch (article.getType()) {
            // 链接
            case 0:
                CusWebViewActivity.openPage(fragment.activity, article.getUrl(),
                        article.getTitle());
                break;
            // 新闻
            case 1:
                NewsPageActivity.start(fragment.activity, article.getId(), article.getShare_url(),
                        article.getTitle());
                break;

            // 图片
            case 2:
                ImagePageActivity.start(fragment.activity, article.getId());
                break;

            case 3:
                // Opens the same web page screen as type 0, but reads the url field directly
                // instead of through getUrl().
                CusWebViewActivity.openPage(fragment.activity, article.url,
                        article.getTitle());
                break;

            // 视频
            case 4:
                VideoPageActivity.start(fragment.activity, article.getId());
                break;

            // 专题
            case 5:
                SpecialActivity_new.start(fragment.activity, article.getId(),
                        article.getTitle());
                break;

            // 直播
            case 6:
                ZhiboActivity.start4(fragment.activity, article.getId());
                break;

            // 攻略
            case 7:
                StrategyPageActivity.start(fragment.activity, article.getId(),
                        article.getShare_url(), "攻略详情");
                break;

            // 文章
            case 117:
                // Type 117 passes an extra false flag to NewsPageActivity.start; type 118 below
                // uses the same four-argument call as type 1.
                NewsPageActivity.start(fragment.activity, article.getId(), article.getShare_url(),
                        article.getTitle(), false);
                break;

            case 118:
                NewsPageActivity.start(fragment.activity, article.getId(), article.getShare_url(),
                        article.getTitle());
                break;

            // 直播
            case 11:
                // The id is turned into a String with + "", and 1 is always passed as the second
                // argument.
                LiveDetailActivity.start(fragment.activity, article.getId() + "",
                        1);
                break;

            // 点播
            case 13:
                // The string id is passed together with the album id.
                DemandDetailActivity.start(fragment.activity, article.getId() + "", article.getAlbum_id());
                break;
        }
    }
}
