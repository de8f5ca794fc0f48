/*
 * Hosts a two-page screen whose pages are a follow list and a fans list, with a TabLayout above a
 * ViewPager. onCreate looks up both views and reads the starting page, then setupViews builds the
 * tabs, the pager adapter and the listeners. Tab selection drives the pager and swaps each tab's
 * custom view to show the chosen title in fake bold, while a separate page listener is attached to
 * the pager. The fragments list and tabTitles share the same indexes.
 */
package com.mitezo.news.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.news.R;
import com.mitezo.news.ui.adapter.SimpleFragmentPagerAdapter;
import com.mitezo.news.ui.fragment.FansFragment;
import com.mitezo.news.ui.fragment.FollowListFragment;
import com.mitezo.news.util.DensityUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PeopleListActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    /**
     * Index 0 is the follow fragment and index 1 the fans fragment, matching tabTitles and the tab
     * order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String[] tabTitles;
    private SimpleFragmentPagerAdapter pagerAdapter;
    TabLayout tabLayout;
    ViewPager viewPager;
    private int startPosition;

    private void populateTabs(TabLayout tabLayout) {
        // Clearing first lets a repeat call rebuild the strip instead of appending duplicate tabs.
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View customTabView = LayoutInflater.from(this).inflate(R.layout.listview_header_people, null);
            TextView tabContent = (TextView) customTabView.findViewById(R.id.item_text);
            tabContent.setText(tabTitles[i]);
            tab.setCustomView(customTabView);
            tabLayout.addTab(tab);
            // The first added tab becomes the selected one before the selection listener is
            // attached, so its bold text is set here by hand.
            if (i == 0) {
                TextPaint tp =  tabContent.getPaint();
                tp.setFakeBoldText(true);
            }
        }
    }

    private void setupViews() {
        setTitleMiddleText("通讯录");
        setTitleLeftIcon(R.mipmap.icon_article_back);
        setDividerHeight(R.dimen.default_divider_height);

        fragments.add(new FollowListFragment());
        fragments.add(new FansFragment());
        tabTitles = new String[2];
        tabTitles[0] = "我的关注";
        tabTitles[1] = "我的粉丝";
        // Tabs are populated before the listener is added, so the automatic first selection does
        // not reach onTabSelected.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        populateTabs(tabLayout);
        tabLayout.addOnTabSelectedListener(this);
        pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Runs after populateTabs and setAdapter, since it restyles whatever tab views the strip
        // already holds.
        styleTabStrip(tabLayout);
        viewPager.addOnPageChangeListener(new PeopleListPageChangeListener(this));
        // Only a value of 1 opens the second page; 0, a missing extra or any other number leaves
        // the first page showing.
        if (startPosition == 1) {
            viewPager.setCurrentItem(1);
            // With the listener attached, this selection bolds tab 1 and unbolds tab 0 through the
            // callbacks.
            tabLayout.getTabAt(1).select();
        }
    }

    // Makes every tab take an equal share of the strip with fixed side margins.
    public void styleTabStrip(TabLayout tabLayout) {
        Field fields;
        try {
            // Reads the private child layout by name; if the field is absent, the exception is
            // printed and the default tab layout stays.
            fields = tabLayout.getClass().getDeclaredField("mTabStrip");
            fields.setAccessible(true);
            LinearLayout linearLayout = (LinearLayout) fields.get(tabLayout);
            int count = linearLayout.getChildCount();
            for (int i = 0;i<count;i++){
                View child = linearLayout.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 splits the strip evenly, so two tabs each get half before
                // their 50 dp side margins.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.setMargins(DensityUtil.dpToPx(50.0F),0,DensityUtil.dpToPx(50.0F),0);
                child.setLayoutParams(params);
                child.invalidate();
            }
        }catch (NoSuchFieldException e) {
            e.printStackTrace();
        }catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_list);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // Defaults to 0 when the intent carries no pos extra.
        startPosition = getIntent().getIntExtra("pos", 0);

        setupViews();
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int tabPosition = tab.getPosition();
        boldTab(tabPosition, tabLayout);
        // Keeps the pager on the same index as the tapped tab.
        viewPager.setCurrentItem(tabPosition);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        int tabPosition = tab.getPosition();
        unboldTab(tabPosition, tabLayout);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * A style change is shown by inflating a fresh header view with the title for that position;
     * position must be a valid index into tabTitles.
     */
    private void boldTab(int position, TabLayout tabLayout) {
        TabLayout.Tab selectedTab = tabLayout.getTabAt(position);
        if (selectedTab != null) {
            // The old custom view is detached before the new one is set.
            selectedTab.setCustomView(null);
            View customTabView = LayoutInflater.from(this).inflate(R.layout.listview_header_people, null);
            TextView tabContent = (TextView) customTabView.findViewById(R.id.item_text);
            tabContent.setText(tabTitles[position]);
            TextPaint tp = tabContent.getPaint();
            tp.setFakeBoldText(true);
            selectedTab.setCustomView(customTabView);
        }
    }

    /**
     * Mirrors boldTab with fake bold turned off, so only the selected tab's title appears bold.
     */
    private void unboldTab(int position, TabLayout tabLayout) {
        TabLayout.Tab selectedTab = tabLayout.getTabAt(position);
        if (selectedTab != null) {
            selectedTab.setCustomView(null);
            View customTabView = LayoutInflater.from(this).inflate(R.layout.listview_header_people, null);
            TextView tabContent = (TextView) customTabView.findViewById(R.id.item_text);
            tabContent.setText(tabTitles[position]);
            TextPaint tp = tabContent.getPaint();
            tp.setFakeBoldText(false);
            selectedTab.setCustomView(customTabView);
        }
    }
}
