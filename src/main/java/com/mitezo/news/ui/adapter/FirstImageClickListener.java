/*
 * Opens the full-screen image viewer at the first picture of the adapter's current content. It
 * first copies each item's image URL, in their existing order, into a new list.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.data.model.group.MultipleImage;
import com.mitezo.news.ui.BigImageViewActivity;

import java.util.ArrayList;

class FirstImageClickListener implements View.OnClickListener {
    final PosterContentAdapter holder;

    FirstImageClickListener(PosterContentAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> images = new ArrayList<>();
        for (MultipleImage i : holder.content.image) {
            images.add(i.image);
        }
        BigImageViewActivity.launch(holder.context, images, 0);
    }
}
