/*
 * Receives post actions and taps from the FollowFragment's post list. A post action stores the
 * post id as the owner's shareId and passes it, as a string, to SocialManager's collect. A tap
 * opens PosterDetailActivity for the post at that position, with the post's ops.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

import com.mitezo.news.data.model.group.PostDetail;
import com.mitezo.news.manager.SocialManager;
import com.mitezo.news.ui.PosterDetailActivity;
import com.mitezo.news.ui.adapter.PostListAdapter;

class FollowFeedActionListener implements PostListAdapter.PostActionListener {

    /**
     * 当前回调的FollowFeedActionListener所在的FollowFragment
     */
    final FollowFragment owner;

    FollowFeedActionListener(FollowFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPostAction(PostDetail post) {
        owner.shareId = String.valueOf(post.id);
        SocialManager.getInstance().collect("" + post.id);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position must be a valid index into the adapter's current posts, or the list lookup
        // throws.
        PostDetail post = owner.adapter.getPosts().get(position);
        PosterDetailActivity.start(owner.activity, "" + post.id, post.ops);
    }
}
