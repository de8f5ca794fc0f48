/*
 * Handles the actions of the post list on a topic page. The post action calls SocialManager's
 * collect with the post's id and records that id on the activity. A row click opens that post's
 * detail page.
 */
package com.mitezo.news.ui;

import android.view.View;

import com.mitezo.news.data.model.group.PostDetail;
import com.mitezo.news.manager.SocialManager;
import com.mitezo.news.ui.adapter.PostListAdapter;

class TopicPostListener implements PostListAdapter.PostActionListener {
    final TopicDetailActivity activity;

    TopicPostListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPostAction(PostDetail item) {
        // The id is stored as a string on the activity before collect is called.
        activity.pendingShareId = String.valueOf(item.id);
        SocialManager.getInstance().collect(String.valueOf(item.id));
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the adapter's current post list directly.
        PostDetail postDetail = activity.adapter.getPosts().get(position);
        PosterDetailActivity.start(activity, String.valueOf(postDetail.id), postDetail.ops);
    }
}
