/*
 * Item click listener that holds NoticeCityHeadActivity; a row tap reaches onItemClick, which
 * takes no action.
 */
package com.mitezo.news.ui;

import android.view.View;
import android.widget.AdapterView;

class NoticeCityHeadItemClickListener implements AdapterView.OnItemClickListener {
    final NoticeCityHeadActivity activity;

    NoticeCityHeadItemClickListener(NoticeCityHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
