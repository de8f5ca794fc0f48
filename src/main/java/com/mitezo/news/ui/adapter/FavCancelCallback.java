/*
 * Reacts to the result of removing a post from favorites, mirroring the add callback. On success
 * it restores the outlined heart drawable, sets the post's is_fav flag to false and shows a toast.
 * On failure it shows a failure toast and leaves the icon and the flag as they were.
 */
package com.mitezo.news.ui.adapter;

import android.widget.Toast;

import com.mitezo.news.R;
import com.mitezo.news.data.model.group.PostDetail;
import com.mitezo.news.manager.CollectManager;

class FavCancelCallback implements CollectManager.CollectCallback {

    final PostListAdapter host;
    final PostListAdapter.PostViewHolder itemHolder;
    final PostDetail post;
    FavCancelCallback(PostListAdapter host, PostListAdapter.PostViewHolder itemHolder, PostDetail post) {
        this.host = host;
        this.itemHolder = itemHolder;
        this.post = post;
    }

    @Override
    public void onSuccess() {
        this.itemHolder.favoriteIcon.setImageResource(R.drawable.ic_favorite_border_white_24dp);
        post.is_fav = false;
        Toast.makeText(this.host.context, R.string.cancel_favorite_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure() {
        Toast.makeText(this.host.context, R.string.cancel_favorite_failed, Toast.LENGTH_SHORT).show();
    }
}
