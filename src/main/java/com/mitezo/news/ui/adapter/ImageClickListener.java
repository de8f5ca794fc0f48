/*
 * Opens the full-screen image viewer for one post when its image area is tapped. It passes every
 * image URL of that post to the viewer.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.data.model.group.MultipleImage;
import com.mitezo.news.data.model.group.PostDetail;
import com.mitezo.news.ui.BigImageViewActivity;

import java.util.ArrayList;

class ImageClickListener implements View.OnClickListener {

    final PlatePostListAdapter host;

    final PostDetail post;
    ImageClickListener(PlatePostListAdapter host,PostDetail post) {
        this.host = host;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        // 显示大图
        ArrayList<String> imageList = new ArrayList<>();
        // Copies the URLs in the post's own order, so a post with three images yields a
        // three-entry list.
        for (MultipleImage mpi : post.image) {
            imageList.add(mpi.image);
        }
        // Start index 0 makes the viewer open on the first collected image.
        BigImageViewActivity.launch(this.host.context, imageList, 0);

    }
}
