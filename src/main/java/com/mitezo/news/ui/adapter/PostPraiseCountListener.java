/*
 * Opens the praise list screen for the post, passing its id as a string; the clicked view is not
 * read. Its behavior matches PostPraiseListListener.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.data.model.group.PostDetail;
import com.mitezo.news.ui.PraiseListActivity;

class PostPraiseCountListener implements View.OnClickListener {
        final PostListAdapter adapterRef;
        final PostDetail post;

        PostPraiseCountListener(PostListAdapter adapterRef, PostDetail post) {
            this.adapterRef = adapterRef;
            this.post = post;
        }

        @Override
        public void onClick(View view) {
            PraiseListActivity.start(adapterRef.context, post.id + "");
        }
    }
