/*
 * Opens BigImageViewActivity for a PoliticsChild's images when a LinearLayoutGridView cell is
 * tapped, starting at the tapped cell instead of always at the first image.
 */
package com.mitezo.news.ui.politics.adpter;

import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.news.data.model.group.MultipleImage;
import com.mitezo.news.data.model.politics.PoliticsChild;
import com.mitezo.news.ui.BigImageViewActivity;
import com.mitezo.news.ui.widget.LinearLayoutGridView;

import java.util.ArrayList;

class PoliticsChildImageListener implements LinearLayoutGridView.OnGridItemClickListener {
    final PoliticsChildAdapter adapter;
    final PoliticsChild child;

    PoliticsChildImageListener(PoliticsChildAdapter adapter, PoliticsChild child) {
        this.adapter = adapter;
        this.child = child;
    }

    @Override
    public void onGridItemClick(LinearLayout viewGroup, View view, int position) {
        ArrayList<String> list = new ArrayList<>();
        for (MultipleImage image : child.image) {
            list.add(image.image);
        }
        // position is passed on unchanged, so grid cells must follow the order of child.image;
        // tapping the third cell opens the viewer at index 2.
        BigImageViewActivity.launch(adapter.context, list, position);
    }
}
