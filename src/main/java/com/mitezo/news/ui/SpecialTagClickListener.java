/*
 * Handles a tap on a category tag: it collapses the app bar and scrolls the content to that
 * category's position.
 */
package com.mitezo.news.ui;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

class SpecialTagClickListener implements TagFlowLayout.OnTagClickListener {
    final SpecialActivity_new activity;

    SpecialTagClickListener(SpecialActivity_new activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // setExpanded(false, true) collapses the bar with animation before the scroll.
        activity.appBar.setExpanded(false, true);
        // pendingPosition is stored on the activity before scrollToPosition is called.
        activity.pendingPosition = position;
        activity.scrollToPosition(position);
        // Returning true marks the tag click as handled.
        return true;
    }
}
