/*
 * Opens the plate screen when a post's plate label is tapped. It passes the id of the post's plate
 * and, as the title, the text the label shows at click time.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.data.model.group.Plate;
import com.mitezo.news.data.model.group.PostDetail;
import com.mitezo.news.ui.PlateActivity;

class PlateClickListener implements View.OnClickListener {
    final PostListAdapter adapter;
    final PostDetail detail;
    final PostListAdapter.PostViewHolder holder;

    PlateClickListener(PostListAdapter adapter, PostDetail detail, PostListAdapter.PostViewHolder holder) {
        this.adapter = adapter;
        this.detail = detail;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Plate plate = detail.plate;
        PlateActivity.start(adapter.context, plate.getId(), holder.plateText.getText().toString());
    }
}
