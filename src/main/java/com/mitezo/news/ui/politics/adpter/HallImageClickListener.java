/*
 * Opens BigImageViewActivity on the first image of a PoliticsHall, passing the URLs of all its
 * images in their stored order so the viewer can page through them.
 */
package com.mitezo.news.ui.politics.adpter;

import android.view.View;

import com.mitezo.news.data.model.group.MultipleImage;
import com.mitezo.news.data.model.politics.PoliticsHall;
import com.mitezo.news.ui.BigImageViewActivity;

import java.util.ArrayList;

class HallImageClickListener implements View.OnClickListener {

    final PoliticsHall hall;
    final PoliticsHallAdapter adapter;

    HallImageClickListener(PoliticsHallAdapter adapter, PoliticsHall hall) {
        this.adapter = adapter;
        this.hall = hall;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> urlList = new ArrayList<>();
        for (MultipleImage multipleImage : hall.image) {
            urlList.add(multipleImage.image);
        }
        // Index 0 starts the viewer at the first image, whichever view was tapped.
        BigImageViewActivity.launch(adapter.context, urlList, 0);
    }
}
