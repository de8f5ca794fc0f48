/*
 * Opens the post's detail screen when any cell of its image grid is tapped; the tapped cell and
 * its position are not used, so every cell leads to the same screen.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.news.data.model.group.PostDetail;
import com.mitezo.news.ui.PosterDetailActivity;
import com.mitezo.news.ui.widget.LinearLayoutGridView;

class PostGridItemListener implements LinearLayoutGridView.OnGridItemClickListener {
        final PostListAdapter adapterRef;
        final PostDetail post;

        PostGridItemListener(PostListAdapter adapterRef, PostDetail post) {
            this.adapterRef = adapterRef;
            this.post = post;
        }

        @Override
        public void onGridItemClick(LinearLayout linearLayout, View view, int position) {
            // The id is turned into a string by concatenation, and the post's ops flag is passed
            // on with it.
            PosterDetailActivity.start(adapterRef.context, post.id + "", post.ops);
        }
    }
