/*
 * Opens the praise list screen for the post whenever its view is tapped, passing the post id
 * converted to a string; the view argument is not read, and the behavior matches
 * PostPraiseCountListener.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.data.model.group.PostDetail;
import com.mitezo.news.ui.PraiseListActivity;

class PostPraiseListListener implements View.OnClickListener {
        final PostListAdapter adapterRef;
        final PostDetail post;

        PostPraiseListListener(PostListAdapter adapterRef, PostDetail post) {
            this.adapterRef = adapterRef;
            this.post = post;
        }

        @Override
        public void onClick(View view) {
            PraiseListActivity.start(adapterRef.context, post.id + "");
        }
    }
