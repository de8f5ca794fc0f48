/*
 * Click listener for one item of ImagePageActivity's PickedScoreAdapter; it keeps both the item's
 * holder and the adapter in final fields, so a click can reach either.
 */
package com.mitezo.news.ui;

import android.view.View;

class PageItemClickListener implements View.OnClickListener{
    final ImagePageActivity.PickedScoreAdapter.PickedScoreHolder itemHolder;
    final ImagePageActivity.PickedScoreAdapter pageAdapter;

    PageItemClickListener(ImagePageActivity.PickedScoreAdapter.PickedScoreHolder holder,
                          ImagePageActivity.PickedScoreAdapter adapter){
        this.itemHolder=holder;
        this.pageAdapter=adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
