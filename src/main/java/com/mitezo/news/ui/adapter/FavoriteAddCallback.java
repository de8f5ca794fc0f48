/*
 * Completion callback for adding a post to favorites. On success it switches the row's icon to the
 * collected drawable, marks the PostDetail as favorited and shows a success toast. On failure it
 * only shows a failure toast, so the icon and the flag keep their old state.
 */
package com.mitezo.news.ui.adapter;

import android.widget.Toast;

import com.mitezo.news.R;
import com.mitezo.news.data.model.group.PostDetail;
import com.mitezo.news.manager.CollectManager;

class FavoriteAddCallback implements CollectManager.CollectCallback {

    final PlatePostListAdapter adapter;
    final PlatePostListAdapter.PostViewHolder holder;
    final PostDetail detail;

    FavoriteAddCallback(PlatePostListAdapter adapter, PlatePostListAdapter.PostViewHolder holder, PostDetail detail) {
        this.adapter = adapter;
        this.holder = holder;
        this.detail = detail;
    }

    @Override
    public void onFailure() {
        Toast.makeText(adapter.context, R.string.toast_collect_add_failure,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess() {
        holder.favoriteIcon.setImageResource(R.drawable.ic_main_collect_down);
        // The flag is set on the shared PostDetail object, so any other code holding that object
        // sees the post as favorited.
        detail.is_fav = true;
        Toast.makeText(adapter.context,R.string.toast_collect_add_success,Toast.LENGTH_SHORT).show();
    }
}
