/*
 * Removes one LocalMedia from a MediaGridAdapter's items, refreshes the grid, and then tells the
 * adapter's OnMediaRemovedListener if one is set.
 */
package com.mitezo.news.ui.politics.adpter;

import android.view.View;

import com.luck.picture.lib.entity.LocalMedia;

class MediaRemoveClickListener implements View.OnClickListener {

    final LocalMedia media;
    final MediaGridAdapter gridAdapter;

    MediaRemoveClickListener(MediaGridAdapter gridAdapter, LocalMedia media) {
        this.gridAdapter = gridAdapter;
        this.media = media;
    }

    @Override
    public void onClick(View v) {
        // List.remove drops only the first entry equal to media.
        gridAdapter.items.remove(media);
        gridAdapter.notifyDataSetChanged();
        if (gridAdapter.listener != null) {
            gridAdapter.listener.onMediaRemoved(media);
        }
    }
}
