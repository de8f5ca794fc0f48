/*
 * Completion callback for removing a post from favorites, the inverse of the add callback. On
 * success it restores the normal icon, clears the PostDetail's is_fav flag and shows a success
 * toast. On failure it only shows a failure toast, leaving the icon and the flag unchanged.
 */
package com.mitezo.news.ui.adapter;

import android.widget.Toast;

import com.mitezo.news.R;
import com.mitezo.news.data.model.group.PostDetail;
import com.mitezo.news.manager.CollectManager;

class FavoriteRemoveCallback implements CollectManager.CollectCallback {

    final PlatePostListAdapter adapter;
    final PlatePostListAdapter.PostViewHolder holder;
    final PostDetail detail;

    FavoriteRemoveCallback(PlatePostListAdapter adapter, PlatePostListAdapter.PostViewHolder holder, PostDetail detail) {
        this.adapter = adapter;
        this.holder = holder;
        this.detail = detail;
    }

    @Override
    public void onFailure() {
        Toast.makeText(adapter.context, R.string.toast_collect_delete_failure,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess() {
        holder.favoriteIcon.setImageResource(R.drawable.ic_main_collect_nor);
        // The flag is cleared on the shared PostDetail object, so other holders of that object see
        // the post as no longer favorited.
        detail.is_fav = false;
        Toast.makeText(adapter.context,R.string.toast_collect_delete_success,Toast.LENGTH_SHORT).show();
    }
}
