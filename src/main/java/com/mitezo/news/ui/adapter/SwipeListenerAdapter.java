/*
 * Swipe listener held for a TopicAdapter; opening a row does nothing, and every other swipe event
 * keeps SimpleSwipeListener's default behaviour.
 */
package com.mitezo.news.ui.adapter;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;

class SwipeListenerAdapter extends SimpleSwipeListener {
    final TopicAdapter outer;

    SwipeListenerAdapter(TopicAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void onOpen(SwipeLayout layout) {

    }
}
