/*
 * Holds the views of the focus-image header above the news list and keeps them in step with the
 * fragment's focusAdapter. The constructor binds the views and runs setupViews, which attaches the
 * adapter to the pager before updateFocusImages decides whether the fragment shows the header at
 * all. Page changes update the caption and the pointer row. applyStyles reapplies drawables and
 * colours, and the fragment calls it again on theme changes.
 */
package com.mitezo.news.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mitezo.news.data.model.FocusImage;
import com.mitezo.news.ui.widget.RoundPointersLineView;

/**
 * Header焦点图ViewHolder
 */
public class NewsChildFragment$FocusImagesHeader implements ViewPager.OnPageChangeListener {
    @Bind(2131493185)
    ImageView focusImageBg;
    @Bind(2131492987)
    ViewPager imagesPager;
    @Bind(2131493186)
    RoundPointersLineView roundLineView;
    @Bind(2131493187)
    TextView titleTxt;
    @Bind(2131493188)
    ImageView ivIcon;

    /**
     * Owner whose focusAdapter, context and header add/remove methods are used directly, so
     * focusAdapter must exist before this holder is built.
     */
    final NewsChildFragment fragment;

    public NewsChildFragment$FocusImagesHeader(NewsChildFragment fragment, View focusHeaderView) {
        this.fragment = fragment;
        ButterKnife.bind(this, focusHeaderView);
        setupViews();
    }

    private void setupViews(){
        imagesPager.setAdapter(fragment.focusAdapter);
        imagesPager.setOnPageChangeListener(this);
        updateFocusImages();
        applyStyles();
    }

    public void updateFocusImages() {
        // With at least one image the header is attached, showing the first caption with pointer 0
        // selected; with no adapter or no images it is detached.
        if (fragment.focusAdapter != null && fragment.focusAdapter.getCount() > 0) {
            fragment.addFocusHeader();
            titleTxt.setText(fragment.focusAdapter.getFocusImage(0).title);
            roundLineView.setPointers(fragment.focusAdapter.getCount(), 0);
        } else {
            fragment.removeFocusHeader();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        FocusImage item = fragment.focusAdapter.getFocusImage(position);
        titleTxt.setText(item.title);
        roundLineView.setCurrentPointer(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void applyStyles() {
        focusImageBg.setBackgroundDrawable(fragment.context.getResources().getDrawable(2130837568));
        titleTxt.setTextColor(fragment.context.getResources().getColor(2131427413));
        ivIcon.setBackgroundDrawable(fragment.context.getResources().getDrawable(2130837775));
        // Pointers are rebuilt only for a non-empty adapter, keeping the pager's current page
        // selected.
        int count = fragment.focusAdapter.getCount();
        if (count > 0) {
            roundLineView.setPointers(count, imagesPager.getCurrentItem());
        }
    }
}
