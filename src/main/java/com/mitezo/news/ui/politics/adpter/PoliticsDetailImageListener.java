/*
 * Opens BigImageViewActivity for a PoliticsDetail's images when a LinearLayoutGridView cell is
 * tapped, starting at the tapped cell instead of always at the first image.
 */
package com.mitezo.news.ui.politics.adpter;

import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.news.data.model.group.MultipleImage;
import com.mitezo.news.data.model.politics.PoliticsDetail;
import com.mitezo.news.ui.BigImageViewActivity;
import com.mitezo.news.ui.widget.LinearLayoutGridView;

import java.util.ArrayList;

class PoliticsDetailImageListener implements LinearLayoutGridView.OnGridItemClickListener {
    final PoliticsDetailAdapter adapter;
    final PoliticsDetail detail;

    PoliticsDetailImageListener(PoliticsDetailAdapter adapter, PoliticsDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public void onGridItemClick(LinearLayout viewGroup, View view, int position) {
        ArrayList<String> list = new ArrayList<>();
        for (MultipleImage image : detail.image) {
            list.add(image.image);
        }
        // position is passed on unchanged, so grid cells must follow the order of detail.image;
        // tapping the second cell opens the viewer at index 1.
        BigImageViewActivity.launch(adapter.context, list, position);
    }
}
