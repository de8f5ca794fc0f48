/*
 * Two-tab screen backed by a view pager, with each tab a fragment in a fixed list order. onCreate
 * looks up the tab layout and pager before initView, which needs both. After setupWithViewPager
 * creates the tabs, adjustTabWidths reaches TabLayout's private tab strip by reflection. It gives
 * each tab an equal share of the width with 28 dp side margins.
 */
package com.mitezo.news.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.news.R;
import com.mitezo.news.ui.fragment.AttentionListFragment;
import com.mitezo.news.ui.fragment.ExpertListFragment;
import com.mitezo.news.util.DensityUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ExpertRankingActivity extends BaseActivity
{
    private com.mitezo.news.ui.adapter.FragmentArrayPagerAdapter fds;
    private List<Fragment> fragments;
    TabLayout tabLayout;
    ViewPager viewPager;

    public ExpertRankingActivity()
    {
        // The list is created here so initView can add the fragments before the adapter receives
        // it.
        fragments = new ArrayList<>();
    }

    private void initView()
    {
        setTitleLeftIcon(R.drawable.ic_back);
        setTitleMiddleText("\u8FBE\u4EBA\u6392\u884C");
        setDividerHeight(R.color.pages_divider_color);
        // The titles match the fragments by index: index 0 goes to ExpertListFragment and index 1
        // to AttentionListFragment.
        String as[] = (new String[] {
            "24\u5C0F\u65F6\u6D3B\u8DC3", "\u8D22\u5BCC\u6392\u884C"
        });
        // Value 1 is TabLayout.MODE_FIXED, so the tabs share the width instead of scrolling.
        tabLayout.setTabMode(1);
        fragments.add(new ExpertListFragment());
        fragments.add(new AttentionListFragment());
        fds = new com.mitezo.news.ui.adapter.FragmentArrayPagerAdapter(getSupportFragmentManager(), fragments, as);
        viewPager.setAdapter(fds);
        tabLayout.setupWithViewPager(viewPager);
        // This must follow setupWithViewPager, because the tab views exist only after that call.
        adjustTabWidths(tabLayout);
    }

    /**
     * If the private field is absent or inaccessible, the stack trace is printed and the tabs keep
     * their default layout.
     */
    public void adjustTabWidths(TabLayout tablayout)
    {
        try
        {
            // The tab strip is a private field of TabLayout, reached by reflection
            Field field = tablayout.getClass().getDeclaredField("mTabStrip");
            field.setAccessible(true);
            LinearLayout linearlayout = (LinearLayout)field.get(tablayout);
            for (int i = 0; i < linearlayout.getChildCount(); i++)
            {
                View child = linearlayout.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Width 0, height MATCH_PARENT (-1) and weight 1 split the strip equally; with two
                // tabs each gets half of what remains after margins.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1, 1.0F);
                // dpToPx converts 28 dp for the device density, and the same margin is applied on
                // both sides of every tab.
                params.setMargins(DensityUtil.dpToPx(28F), 0, DensityUtil.dpToPx(28F), 0);
                child.setLayoutParams(params);
                child.invalidate();
            }
        }
        catch (NoSuchFieldException e)
        {
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_expert_ranking);
        tabLayout = (TabLayout)findViewById(R.id.tab_layout);
        viewPager = (ViewPager)findViewById(R.id.view_pager);
        initView();
    }
}
