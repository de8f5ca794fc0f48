/*
 * Handles actions on FollowedPostListFragment's post rows. The action button stores the post id as
 * pendingShareId on the fragment and then asks SocialManager to collect that post. A row tap opens
 * PosterDetailActivity for the post at that position, passing its id and ops.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

import com.mitezo.news.data.model.group.PostDetail;
import com.mitezo.news.manager.SocialManager;
import com.mitezo.news.ui.PosterDetailActivity;
import com.mitezo.news.ui.adapter.PostListAdapter;

class PostItemListener implements PostListAdapter.PostActionListener {

    final FollowedPostListFragment owner;
    PostItemListener(FollowedPostListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPostAction(PostDetail post) {
        owner.pendingShareId = String.valueOf(post.id);
        SocialManager.getInstance().collect("" + post.id);
    }

    @Override
    public void onItemClick(View v, int position) {
        PostDetail post = owner.adapter.getPosts().get(position);
        PosterDetailActivity.start(((BaseFragment) owner).activity, "" + post.id, post.ops);
    }
}
