/*
 * Item-click listener for NoticeLoveActivity's list. Its handler takes no action when an item is
 * tapped.
 */
package com.mitezo.news.ui;

import android.view.View;
import android.widget.AdapterView;

class NoticeLoveItemClickListener implements AdapterView.OnItemClickListener {

    final NoticeLoveActivity activity;

    NoticeLoveItemClickListener( NoticeLoveActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {

    }
}
