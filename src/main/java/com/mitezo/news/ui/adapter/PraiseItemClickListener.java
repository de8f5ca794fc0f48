/*
 * Click handler on a praise avatar that opens the praise list for the post. The post is reached
 * through the holder's praiseAdapter, and its id is passed as a string.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.ui.PraiseListActivity;

class PraiseItemClickListener implements View.OnClickListener {

    final PostListAdapter.PraiseAvatarAdapter.AvatarViewHolder holder;
    final PostListAdapter.PraiseAvatarAdapter parent;

    PraiseItemClickListener(PostListAdapter.PraiseAvatarAdapter.AvatarViewHolder holder, PostListAdapter.PraiseAvatarAdapter parent) {
        this.holder = holder;
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        PraiseListActivity.start(holder.praiseAdapter.postListAdapter.context,""+holder.praiseAdapter.post.id);
    }
}
