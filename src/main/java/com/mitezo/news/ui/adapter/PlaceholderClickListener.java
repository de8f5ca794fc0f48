package com.mitezo.news.ui.adapter;

import android.view.View;

class PlaceholderClickListener implements View.OnClickListener {
    final PostListAdapter2.AvatarAdapter.AvatarViewHolder holder;
    final PostListAdapter2.AvatarAdapter adapter;

    PlaceholderClickListener(PostListAdapter2.AvatarAdapter.AvatarViewHolder avatarViewHolder,
                             PostListAdapter2.AvatarAdapter avatarAdapter) {
        this.holder = avatarViewHolder;
        this.adapter = avatarAdapter;
    }

    /**
     * Taps are consumed with no action.
     */
    @Override
    public void onClick(View view) {
    }
}
