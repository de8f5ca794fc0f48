/*
 * Opens the detail screen, by the hall's id, for the politics hall bound to a pager page when that
 * page is tapped.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.data.model.politics.PoliticsHall;
import com.mitezo.news.ui.politics.FileDetailActivity;

class PoliticsHallClickListener implements View.OnClickListener{
    final HallPagerAdapter adapter;
    final PoliticsHall hall;

    PoliticsHallClickListener(HallPagerAdapter adapter, PoliticsHall hall) {
        this.adapter = adapter;
        this.hall = hall;
    }

    @Override
    public void onClick(View v) {
        FileDetailActivity.start(adapter.context, hall.id);
    }
}
