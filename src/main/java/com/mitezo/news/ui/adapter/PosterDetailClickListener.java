/*
 * Opens the poster detail screen for a post when its view is tapped, passing the post id as a
 * decimal string together with the post's ops flag.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.data.model.group.PostDetail;
import com.mitezo.news.ui.PosterDetailActivity;

class PosterDetailClickListener implements View.OnClickListener {
            final PostListAdapter host;
            final PostDetail post;
    
            PosterDetailClickListener(PostListAdapter host, PostDetail post) {
                this.host = host;
                this.post = post;
            }
    
            @Override
            public void onClick(View v) {
                PosterDetailActivity.start(host.context, post.id + "", post.ops);
            }
        }
