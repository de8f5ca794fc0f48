/*
 * Tag click listener for the send poster flow layout that ignores the view, position and parent
 * and returns true for every click.
 */
package com.mitezo.news.ui;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

class SendPosterTagClickListener implements TagFlowLayout.OnTagClickListener{
    final SendPosterActivity activity;

    SendPosterTagClickListener(SendPosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        return true;
    }
}
