package com.mitezo.news.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.news.data.model.group.MultipleImage;
import com.mitezo.news.ui.BigImageViewActivity;
import com.mitezo.news.ui.widget.LinearLayoutGridView;

import java.util.ArrayList;

/**
 * Opens the tapped grid image full screen, with all of the post's images available for paging.
 */
class MultiImageClickListener implements LinearLayoutGridView.OnGridItemClickListener {
    final PosterContentAdapter holder;

    MultiImageClickListener(PosterContentAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onGridItemClick(LinearLayout parent, View view, int position) {
        ArrayList<String> images = new ArrayList<>();
        for (MultipleImage image : holder.content.image) {
            images.add(image.image);
        }
        // The grid position is the start index, so it has to match the order of content.image.
        BigImageViewActivity.launch(holder.context, images, position);
    }
}
