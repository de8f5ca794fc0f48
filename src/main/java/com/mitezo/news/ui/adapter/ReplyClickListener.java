/*
 * Click handler that holds a PlatePostListAdapter and the post it was bound to, and hands that
 * post to the adapter's showReplyDialog on every tap.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.data.model.group.PostDetail;

/**
 * Opens the reply dialog for the post.
 */
class ReplyClickListener implements View.OnClickListener {

    final PlatePostListAdapter adapter;

    final PostDetail post;

    ReplyClickListener(PlatePostListAdapter adapter, PostDetail post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        adapter.showReplyDialog(post);
    }
}
