/*
 * Handles a tap on one cell of a post's image grid. It gathers every image address of that post,
 * in list order, and opens the full-size image viewer at the tapped cell.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.news.data.model.group.MultipleImage;
import com.mitezo.news.data.model.group.PostDetail;
import com.mitezo.news.ui.BigImageViewActivity;
import com.mitezo.news.ui.widget.LinearLayoutGridView;

import java.util.ArrayList;

class ImageGridClickListener implements LinearLayoutGridView.OnGridItemClickListener {
        final PlatePostListAdapter host;
        final PostDetail post;

        ImageGridClickListener(PlatePostListAdapter host, PostDetail post) {
            this.host = host;
            this.post = post;
        }

        @Override
        public void onGridItemClick(LinearLayout container, View view, int position) {
            ArrayList<String> urls = new ArrayList<>();
            for (MultipleImage image : post.image) {
                urls.add(image.image);
            }
            // The grid position doubles as the start index in the viewer, so with three images a
            // tap on the second cell passes 1.
            BigImageViewActivity.launch(host.context, urls, position);
        }
    }
