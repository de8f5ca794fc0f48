/*
 * Reacts to the result of adding a post to favorites. On success it swaps the row's heart to the
 * filled drawable, sets the post model's is_fav flag to true and shows a success toast. On failure
 * it only shows a failure toast, so the icon and the flag keep their previous state.
 */
package com.mitezo.news.ui.adapter;

import android.widget.Toast;

import com.mitezo.news.R;
import com.mitezo.news.data.model.group.PostDetail;
import com.mitezo.news.manager.CollectManager;

class FavAddCallback implements CollectManager.CollectCallback {

    final PostListAdapter host;
    final PostListAdapter.PostViewHolder itemHolder;
    final PostDetail post;
    FavAddCallback(PostListAdapter host, PostListAdapter.PostViewHolder itemHolder, PostDetail post) {
        this.host = host;
        this.itemHolder = itemHolder;
        this.post = post;
    }

    @Override
    public void onSuccess() {
        this.itemHolder.favoriteIcon.setImageResource(R.drawable.ic_favorite_white_24dp);
        post.is_fav = true;
        Toast.makeText(this.host.context, R.string.collect_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure() {
        Toast.makeText(this.host.context, R.string.collect_failed, Toast.LENGTH_SHORT).show();
    }
}
