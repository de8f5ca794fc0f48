package com.mitezo.news.ui.fragment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.mitezo.news.R;
import com.mitezo.news.util.DensityUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Titles of the channel indicator: one title for each page of the channel pager, and a tap on a
 * title turns the pager to its page.
 */
class ChannelTitleAdapter extends CommonNavigatorAdapter {
    final ChannelTabFragment owner;

    ChannelTitleAdapter(ChannelTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return owner.pagerAdapter != null ? owner.pagerAdapter.getCount() : 0;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ChannelTitleView titleView = new ChannelTitleView(context);
        titleView.setText(owner.pagerAdapter.getPageTitle(index));
        titleView.setOnClickListener(v -> owner.viewPager.setCurrentItem(index));
        return titleView;
    }

    /**
     * The selected title is marked by its colour alone, so no indicator is drawn.
     */
    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }

    static class ChannelTitleView extends TextView implements IPagerTitleView {

        ChannelTitleView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            int padding = DensityUtil.dpToPx(10);
            setPadding(padding, 0, padding, 0);
            setSingleLine();
        }

        @Override
        public void onSelected(int index, int totalCount) {
            setTextColor(ContextCompat.getColor(getContext(), R.color.color_theme));
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            setTextColor(ContextCompat.getColor(getContext(), R.color.font_title));
        }
    }
}
