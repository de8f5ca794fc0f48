/*
 * Handles a tap on a post's like control: taps are ignored while the post is marked as liking, an
 * already-liked post only shows a toast, and otherwise the post is marked as liking and either
 * handed to the adapter's listener at once or after a login started with a callback.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;
import android.widget.Toast;

import com.mitezo.news.R;
import com.mitezo.news.data.model.group.PostDetail;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.LoginActivity;

class LikeClickListener implements View.OnClickListener {
    final PlatePostListAdapter adapter;
    final PostDetail detail;

    LikeClickListener(PlatePostListAdapter adapter, PostDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // 避免防止多重点击
        if (detail.isLiking)
            return;

        if (detail.is_like) {
            Toast.makeText(adapter.context, R.string.toast_already_like, Toast.LENGTH_SHORT).show();
        } else {
            // isLiking is set before the login check; a successful like or a failed login clears it.
            detail.isLiking = true;
            if(LoginManager.getInstance(adapter.context).isLoggedIn()){
                if(adapter.listener != null)
                    adapter.listener.onPostClick(detail);
            }else {
                // The callback keeps this listener so that, once login finishes, it can reach the
                // same adapter and post.
                LoginActivity.startWithCallback(adapter.context, new LikeLoginCallback(this));
            }
        }
    }
}
