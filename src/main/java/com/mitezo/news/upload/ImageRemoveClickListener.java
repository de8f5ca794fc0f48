/*
 * Removes one media item from the adapter's list when its delete control is clicked, redraws the
 * grid, then reports the removed item to the adapter's remove listener if one is set.
 */
package com.mitezo.news.upload;

import android.view.View;

import com.luck.picture.lib.entity.LocalMedia;

class ImageRemoveClickListener implements View.OnClickListener {
    final ImageGridAdapter adapter;
    final LocalMedia media;

    ImageRemoveClickListener(ImageGridAdapter adapter, LocalMedia media) {
        this.adapter = adapter;
        this.media = media;
    }

    @Override
    public void onClick(View v) {
        adapter.items.remove(media);
        adapter.notifyDataSetChanged();
        if (adapter.removeListener != null) {
            adapter.removeListener.onImageRemoved(media);
        }
    }
}
