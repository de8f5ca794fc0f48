/*
 * Forwards actions from the hot-post list. The post action stores the post id as the activity's
 * pending share id and asks SocialManager to collect that post. Tapping a row opens the post's
 * detail page with its id and ops.
 */
package com.mitezo.news.ui;

import android.view.View;

import com.mitezo.news.data.model.group.PostDetail;
import com.mitezo.news.manager.SocialManager;
import com.mitezo.news.ui.adapter.PostListAdapter;

class HotPosterItemListener implements PostListAdapter.PostActionListener{
    final HotPosterActivity activity;

    HotPosterItemListener(HotPosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPostAction(PostDetail post) {
        activity.pendingShareId = "" + post.id;
        SocialManager.getInstance().collect("" + post.id);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the adapter's post list directly, so rows and list entries must line up
        // with no header offset.
        PostDetail post = activity.adapter.getPosts().get(position);
        PosterDetailActivity.start(activity, "" + post.id, post.ops);
    }
}
