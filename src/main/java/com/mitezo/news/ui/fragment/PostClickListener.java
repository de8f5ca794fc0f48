/*
 * Handles post actions from a NearbyPostListFragment's PostListAdapter.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

import com.mitezo.news.data.model.group.PostDetail;
import com.mitezo.news.manager.SocialManager;
import com.mitezo.news.ui.PosterDetailActivity;
import com.mitezo.news.ui.adapter.PostListAdapter;

class PostClickListener implements PostListAdapter.PostActionListener {
    final NearbyPostListFragment fragment;

    PostClickListener(NearbyPostListFragment postListFragment) {
        this.fragment = postListFragment;
    }

    @Override
    public void onPostAction(PostDetail postDetail) {
        // lastShareId records the post before SocialManager.collect is called with its id.
        this.fragment.lastShareId = String.valueOf(postDetail.id);
        SocialManager.getInstance().collect("" + postDetail.id);
    }

    @Override
    public void onItemClick(View view, int i) {
        // The tapped position indexes the adapter's post list directly, and the detail screen
        // opens with that post's id and ops.
        PostDetail postDetail = this.fragment.adapter.getPosts().get(i);
        PosterDetailActivity.start(this.fragment.activity, String.valueOf(postDetail.id), postDetail.ops);
    }
}
