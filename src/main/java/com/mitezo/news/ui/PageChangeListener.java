package com.mitezo.news.ui;

import android.support.v4.view.ViewPager;

/**
 * Page changes of the live page's tabs (直播, 评论). The indicator itself moves its selection, and
 * both pages are kept alive, so a change needs no further work here.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ZhiboActivity activity;

    PageChangeListener(ZhiboActivity activity) {
        this.activity = activity;
    }
}
