/*
 * Filters a like tap on a post through ordered checks: an unapproved post (ops false) only shows a
 * notice, a like already in progress is ignored, and an already-liked post shows a notice.
 * Otherwise the post is marked as liking and handed to the adapter's action listener, at once when
 * logged in or after login through LoginSuccessListener.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;
import android.widget.Toast;

import com.mitezo.news.R;
import com.mitezo.news.data.model.group.PostDetail;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.LoginActivity;

class PostLikeClickListener implements View.OnClickListener {
        final PostListAdapter adapterRef;
        final PostDetail post;

        PostLikeClickListener(PostListAdapter adapterRef, PostDetail post) {
            this.adapterRef = adapterRef;
            this.post = post;
        }

        @Override
        public void onClick(View view) {
            if (!post.ops) {
                Toast.makeText(adapterRef.context, "您的帖子还未通过审核，不能点赞", Toast.LENGTH_SHORT).show();
                return;
            } else if (post.isLiking) {
                return;
            } else if (post.is_like) {
                Toast.makeText(adapterRef.context, R.string.already_like, Toast.LENGTH_SHORT).show();
            } else {
                // The flag is set before the login check; a failed or cancelled login clears it.
                post.isLiking = true;
                if (LoginManager.getInstance(adapterRef.context).isLoggedIn()) {
                    if (adapterRef.actionListener != null) {
                        adapterRef.actionListener.onPostAction(post);
                    }
                } else {
                    LoginActivity.startWithCallback(adapterRef.context, new LoginSuccessListener(this));
                }
            }
        }
    }
