/*
 * Holds the three views of one map list row, filled in by ButterKnife from the given item view.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitezo.news.R;

import butterknife.Bind;
import butterknife.ButterKnife;

public class MapActivityAdapter$ActivityViewHolder {
    @Bind(R.id.thumbnail)
    ImageView thumbnail;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.address)
    TextView address;

    final MapActivityAdapter adapter;

    protected MapActivityAdapter$ActivityViewHolder(MapActivityAdapter adapter, View itemView) {
        this.adapter = adapter;

        ButterKnife.bind(this, itemView);
        // MapActivityAdapter.getView depends on this tag: a row view without it is inflated again
        // instead of being reused.
        itemView.setTag(this);
    }
}
