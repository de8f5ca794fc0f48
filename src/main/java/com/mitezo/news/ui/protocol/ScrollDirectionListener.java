package com.mitezo.news.ui.protocol;

/**
 * 列表滑动方向的回调
 */
public interface ScrollDirectionListener {

    void onScrollUp();

    void onScrollDown();
}
