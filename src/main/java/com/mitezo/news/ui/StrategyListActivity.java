/*
 * Shows a titled screen for one channel with one or two swipeable pages: a news-style fragment, a
 * list-style fragment, or both, chosen by flags in the launching intent. onCreate binds the views
 * and calls parseIntentExtras, which copies the channel id, title, flags and custom page names
 * into fields. setupTabs then uses those fields to fill the title and fragment lists in matching
 * order, gives them to the pager adapter and links the tab bar to the pager. If the extras are
 * missing or the title is empty, the activity finishes instead.
 */
package com.mitezo.news.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.news.R;
import com.mitezo.news.ui.adapter.FragmentTabAdapter;
import com.mitezo.news.ui.fragment.ChannelListFragment;
import com.mitezo.news.ui.fragment.ChannelNewsFragment;
import com.mitezo.news.util.DensityUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class StrategyListActivity extends BaseActivity{
    private FragmentTabAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> pageTitles = new ArrayList<>();
    private int chanId;//频道id
    private int shopType;// 推荐店铺 1 开启 0 关闭
    private int strategyType;// 达人攻略 1 开启 0 关闭
    private String shopName;//自定义推荐店铺名字
    private String strategyName;//自定义达人攻略名字
    TabLayout tabLayout;
    ViewPager viewPager;
    TextView titleView;
    RelativeLayout backLayout;
    /**
     * Returns false when there are no extras or the title is empty, and onCreate then closes the
     * screen. Otherwise it writes the title into titleView, so titleView must already be bound.
     */
    private boolean parseIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return false;
        }
        // With no "chan_id" extra this yields 0.
        chanId = bundle.getInt("chan_id");
        String title = bundle.getString("title","");
        if(TextUtils.isEmpty(title)){
            return false;
        }
        titleView.setText(title);
        // Both flags default to 1, so a caller that passes neither flag gets both pages.
        shopType = bundle.getInt("shop_type",1);
        strategyType=bundle.getInt("strategy_type",1);
        shopName = bundle.getString("shop_name","");
        strategyName=bundle.getString("strategy_name","");
        return true;
    }

    /**
     * Reads the TabLayout's private "mTabStrip" container by reflection. Each tab view gets zero
     * padding, an equal share of the width (width 0, weight 1) and 56dp margins on both sides. If
     * the field can't be found or read, the stack trace is printed and the tabs keep their default
     * layout.
     */
    public void adjustTabStrip(TabLayout tabLayout) {

        try {
            Field mTabStrip = tabLayout.getClass().getDeclaredField("mTabStrip");
            mTabStrip.setAccessible(true);
            LinearLayout ll_tab = (LinearLayout) mTabStrip.get(tabLayout);
            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                // Start and end margins need API 17, so older versions use left and right margins
                // instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    params.setMarginStart(DensityUtil.dpToPx(56f));
                    params.setMarginEnd(DensityUtil.dpToPx(56f));
                } else {
                    params.setMargins(DensityUtil.dpToPx(56f), 0, DensityUtil.dpToPx(56f), 0);
                }
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_list_strategy);
        tabLayout= (TabLayout) findViewById(R.id.el_tabs);
        viewPager= (ViewPager) findViewById(R.id.vp_content);
        titleView= (TextView) findViewById(R.id.tv_title);
        backLayout= (RelativeLayout) findViewById(R.id.rl_back);
        if (parseIntentExtras()) {
            setupTabs();
        } else {
            finish();
        }
    }

    void setupTabs() {
        // Only shop 1 with strategy 0 shows the list page alone, and only shop 0 with strategy 1
        // shows the news page alone. Any other pair, including 0 and 0, shows both pages. The
        // single-page cases hide the tab bar.
        if(shopType ==1&&strategyType==0){
            //推荐店铺开启,达人攻略关闭
            if(!TextUtils.isEmpty(shopName)){
                pageTitles.add(shopName);
            }else{
                pageTitles.add("推荐店铺");
            }
            tabLayout.setVisibility(View.GONE);
            fragments.add(ChannelListFragment.newInstance(chanId));
        }else if(shopType==0&&strategyType==1){
            //推荐店铺关闭,达人攻略开启
            tabLayout.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(strategyName)){
                pageTitles.add(strategyName);
            }else {
                pageTitles.add("达人攻略");
            }

            fragments.add(ChannelNewsFragment.newInstance(chanId));
        }else{
            //其他情况:两个都显示
            if(!TextUtils.isEmpty(strategyName)){
                pageTitles.add(strategyName);
            }else{
                pageTitles.add("达人攻略");
            }
            if(!TextUtils.isEmpty(shopName)){
                pageTitles.add(shopName);
            }else{
                pageTitles.add("推荐店铺");
            }

            // Added in the same order as the titles above, news first, so each tab label lines up
            // with its page.
            fragments.add(ChannelNewsFragment.newInstance(chanId));
            fragments.add(ChannelListFragment.newInstance(chanId));
        }
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments,pageTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Runs after setupWithViewPager so the tab views it resizes already exist.
        adjustTabStrip(tabLayout);
        backLayout.setOnClickListener(new StrategyListBackClickListener(StrategyListActivity.this));
    }
}
