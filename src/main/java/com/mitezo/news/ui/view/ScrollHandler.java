/*
 * Polls a MyScrollView's vertical offset. Each message compares it with the stored scrollY, and
 * while it keeps changing, stores the new value and queues another message on the view's
 * idleHandler after 5 ms. The listener is told the current offset on every message, whether or not
 * it moved.
 */
package com.mitezo.news.ui.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class ScrollHandler extends Handler {
    final MyScrollView scrollView;

    ScrollHandler(MyScrollView scrollView) {
        super();
        this.scrollView = scrollView;
    }

    @Override
    public void handleMessage(Message msg) {
        int scrollY = scrollView.getScrollY();
        if(scrollView.scrollY != scrollY){
            scrollView.scrollY = scrollY;
            scrollView.idleHandler.sendMessageDelayed(scrollView.idleHandler.obtainMessage(), 5);
        }
        if(scrollView.scrollListener != null){
            scrollView.scrollListener.onScrollPositionChanged(scrollY);
        }
    }
}
