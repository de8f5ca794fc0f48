/*
 * Handles post-list actions for PostListFragment. A post action stores the post id as the
 * fragment's pendingShareId and then asks SocialManager to collect it. A row click opens the
 * detail screen for the post at that position, passing its id and ops.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

import com.mitezo.news.data.model.group.PostDetail;
import com.mitezo.news.manager.SocialManager;
import com.mitezo.news.ui.PosterDetailActivity;
import com.mitezo.news.ui.adapter.PostListAdapter;

class PostItemClickListener implements PostListAdapter.PostActionListener {
    final PostListFragment fragment;
    PostItemClickListener(PostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPostAction(PostDetail post) {
        fragment.pendingShareId = String.valueOf(post.id);
        SocialManager.getInstance().collect("" + post.id);
    }

    @Override
    public void onItemClick(View view, int position) {
        PostDetail detail = fragment.adapter.getPosts().get(position);
        PosterDetailActivity.start(fragment.activity, "" + detail.id, detail.ops);
    }
}
