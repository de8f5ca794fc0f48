/*
 * Click listener tied to an avatar view holder and its AvatarAdapter in PlatePostListAdapter; it
 * keeps both references, and its onClick runs no code.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

class PlaceholderClickListener implements View.OnClickListener {
    final PlatePostListAdapter.AvatarAdapter.AvatarViewHolder holder;
    final PlatePostListAdapter.AvatarAdapter adapter;

    PlaceholderClickListener(PlatePostListAdapter.AvatarAdapter.AvatarViewHolder avatarViewHolder,
                             PlatePostListAdapter.AvatarAdapter avatarAdapter) {
        this.holder = avatarViewHolder;
        this.adapter = avatarAdapter;
    }

    @Override
    public void onClick(View view) {
    }
}
