/*
 * Reacts to post-list actions in PlateActivity. A post action records the post id as
 * pendingShareId and asks SocialManager to collect that post. An item tap opens
 * PosterDetailActivity for the tapped post.
 */
package com.mitezo.news.ui;

import android.view.View;

import com.mitezo.news.data.model.group.PostDetail;
import com.mitezo.news.manager.SocialManager;
import com.mitezo.news.ui.adapter.PlatePostListAdapter;

/**
 * 列表项事件监听
 */
class PlateItemListener implements PlatePostListAdapter.PostActionListener {
    final PlateActivity activity;

    PlateItemListener(PlateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPostClick(PostDetail postDetail) {
        activity.pendingShareId = String.valueOf(postDetail.id);
        SocialManager.getInstance().collect(postDetail.id + "");
    }

    @Override
    public void onItemClick(View view, int position) {
        // 点击事件
        PostDetail data = activity.adapter.getPostDetails().get(position);

        PosterDetailActivity.start(activity, "" + data.id,data.ops);
    }
}
