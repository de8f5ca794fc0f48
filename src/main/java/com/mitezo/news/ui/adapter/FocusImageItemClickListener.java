package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.data.model.FocusImage;

/**
 * Forwards a tap on one focus image to the adapter's listener. Nothing happens if no listener is
 * set.
 */
class FocusImageItemClickListener implements View.OnClickListener{
    final FocusImagePagerAdapter owner;
    final FocusImage image;

    FocusImageItemClickListener(FocusImagePagerAdapter owner, FocusImage image){
        this.owner = owner;
        this.image = image;
    }

    @Override public void onClick(View v) {
        if (owner.listener!=null){
            owner.listener.onItemClick(image);
        }
    }
}
