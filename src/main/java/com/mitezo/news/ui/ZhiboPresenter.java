package com.mitezo.news.ui;

import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * The danmaku view's parser for the live page. The view starts with no danmakus; the live
 * comments are added one by one through addDanmaku once the view is prepared.
 */
class ZhiboPresenter extends BaseDanmakuParser {
    final ZhiboActivity activity;

    ZhiboPresenter(ZhiboActivity activity) {
        this.activity = activity;
    }
}
