/*
 * Handles a tap on one cell of a LinearLayoutGridView of hall images by opening
 * BigImageViewActivity at that cell, passing along the URL of every image of the PoliticsHall in
 * stored order.
 */
package com.mitezo.news.ui.politics.adpter;

import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.news.data.model.group.MultipleImage;
import com.mitezo.news.data.model.politics.PoliticsHall;
import com.mitezo.news.ui.BigImageViewActivity;
import com.mitezo.news.ui.widget.LinearLayoutGridView;

import java.util.ArrayList;

class HallImageItemClickListener implements LinearLayoutGridView.OnGridItemClickListener {

    final PoliticsHall hall;
    final PoliticsHallAdapter adapter;

    HallImageItemClickListener(PoliticsHallAdapter adapter, PoliticsHall hall) {
        this.adapter = adapter;
        this.hall = hall;
    }

    @Override
    public void onGridItemClick(LinearLayout parent, View view, int position) {
        ArrayList<String> urlList = new ArrayList<>();
        for (MultipleImage multipleImage : hall.image) {
            urlList.add(multipleImage.image);
        }
        // The start index is the tapped cell's grid position, which picks from the same order as
        // the URL list built above.
        BigImageViewActivity.launch(adapter.context, urlList, position);
    }

}
