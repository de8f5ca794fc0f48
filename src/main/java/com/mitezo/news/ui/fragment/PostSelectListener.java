package com.mitezo.news.ui.fragment;

import android.view.View;

import com.mitezo.news.data.model.group.PostDetail;
import com.mitezo.news.manager.SocialManager;
import com.mitezo.news.ui.PosterDetailActivity;
import com.mitezo.news.ui.adapter.PostListAdapter;

/**
 * Adapter callbacks for the post list in UserPostListFragment; both read fragment fields directly, so
 * they assume the fragment's adapter and activity are set.
 */
class PostSelectListener implements PostListAdapter.PostActionListener {
    final UserPostListFragment fragment;

    PostSelectListener(UserPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPostAction(PostDetail info) {
        // The id is stored before the call so a later result event can be matched to this post.
        fragment.pendingShareId = info.id + "";
        SocialManager.getInstance().collect(info.id + "");
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the adapter's current post list, so it must refer to a row that is
        // still there when the click arrives.
        PostDetail poster = fragment.adapter.getPosts().get(position);
        PosterDetailActivity.start(fragment.activity, poster.id + "" ,poster.ops);
    }
}
