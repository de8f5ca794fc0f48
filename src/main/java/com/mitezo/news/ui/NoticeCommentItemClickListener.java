/*
 * Item click listener that holds NoticeCommentActivity; a row tap reaches onItemClick, which takes
 * no action.
 */
package com.mitezo.news.ui;

import android.view.View;
import android.widget.AdapterView;

class NoticeCommentItemClickListener implements AdapterView.OnItemClickListener {
    final NoticeCommentActivity activity;

    NoticeCommentItemClickListener(NoticeCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
