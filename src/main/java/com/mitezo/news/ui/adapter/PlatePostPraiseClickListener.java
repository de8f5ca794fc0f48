package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.data.model.group.PostDetail;
import com.mitezo.news.ui.PraiseListActivity;

/**
 * Opens the praise list for a post from PlatePostListAdapter, passing the post id as a string.
 */
class PlatePostPraiseClickListener implements View.OnClickListener {

    final PlatePostListAdapter adapter;

    final PostDetail post;

    PlatePostPraiseClickListener(PlatePostListAdapter adapter, PostDetail post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {

        PraiseListActivity.start(adapter.context, post.id + "");
    }
}
