/*
 * Click listener for one city-head row. It hands that row's type, id, share URL and title to
 * CardNavigator.openTarget.
 */
package com.mitezo.news.ui;

import android.app.Activity;
import android.view.View;

import com.mitezo.news.data.model.message.CityHead;
import com.mitezo.news.manager.CardNavigator;

class NoticeCityHeadShareClickListener implements View.OnClickListener {
    final NoticeCityHeadActivity.CityHeadAdapter holder;
    final CityHead cityHead;

    NoticeCityHeadShareClickListener(NoticeCityHeadActivity.CityHeadAdapter holder, CityHead cityHead) {
        this.holder = holder;
        this.cityHead = cityHead;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context is cast to Activity, so the adapter must be built with an Activity
        // context. The last argument is an empty string.
        CardNavigator.openTarget(cityHead.type, (Activity) holder.context, Integer.valueOf(cityHead.id), cityHead.share_url, cityHead.title, "");
    }
}
