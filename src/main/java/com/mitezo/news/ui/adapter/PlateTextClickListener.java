/*
 * Opens the plate screen for a post's plate when its plate label is tapped, passing the plate id
 * and the label text currently shown in the row rather than a name read from the plate object.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.data.model.group.Plate;
import com.mitezo.news.data.model.group.PostDetail;
import com.mitezo.news.ui.PlateActivity;

class PlateTextClickListener implements View.OnClickListener {
    final PostListAdapter adapter;
    final PostDetail detail;
    final PostListAdapter.PostViewHolder holder;

    PlateTextClickListener(PostListAdapter adapter, PostDetail detail, PostListAdapter.PostViewHolder holder) {
        this.adapter = adapter;
        this.detail = detail;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Plate plate = detail.plate;
        PlateActivity.start(adapter.context, plate.getId(), holder.plateText.getText().toString());
    }
}
