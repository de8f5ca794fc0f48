/*
 * Three-tab screen whose TabLayout is bound to a ViewPager of SubscribeFragment, ColumnFragment
 * and MediaWebViewFragment, paged through the child fragment manager. initViews builds the pages,
 * attaches the adapter and links the tabs, then resizes the tab views by reflection. Page changes
 * go to TabPageChangeListener. The fragment also handles the permission result for request code 2
 * by opening the QR CaptureActivity.
 */
package com.mitezo.news.ui.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mitezo.news.R;
import com.mitezo.news.util.DensityUtil;
import com.mitezo.news.util.DeviceUtil;
import com.mitezo.news.qr.CaptureActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class MainTabFragment extends BaseFragment {
    ViewPager viewPager;
    TabLayout tabLayout;
    private ArrayList<Fragment> pages = new ArrayList<>();
    /**
     * Tab titles are matched to pages by index, so this array and the order of pages in initViews
     * must stay aligned.
     */
    private String[] titles = new String[]{"发布号", "融矩阵", "融产品"};


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_media_subscribe, container, false);
    }

    @Override
    public void initViews() {
        tabLayout = (TabLayout) contentView.findViewById(R.id.tabs);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        pages.add(new SubscribeFragment());
        pages.add(new ColumnFragment());
        pages.add(new MediaWebViewFragment());
        viewPager = ((ViewPager) contentView.findViewById(R.id.view_pager));

        // A limit of 3 keeps all three pages created while switching tabs.
        viewPager.setOffscreenPageLimit(3);

        com.mitezo.news.ui.adapter.FragmentArrayPagerAdapter pagerAdapter = new com.mitezo.news.ui.adapter.FragmentArrayPagerAdapter(getChildFragmentManager(), pages, titles);

        viewPager.setAdapter(pagerAdapter);

        // The tab views exist only after this call, which is why adjustTabIndicator runs
        // afterwards.
        tabLayout.setupWithViewPager(viewPager);

        adjustTabIndicator(tabLayout);
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2:
                // Only the first grant result is checked; if it was granted, the scanner opens,
                // and otherwise a refusal toast is shown.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CaptureActivity.start(activity);
                } else {
                    showToast("你拒绝了权限");
                }
                break;
        }
    }

    @Override
    protected LoadTiming getLoadTiming() {
        return LoadTiming.WHEN_CREATED;
    }

    /**
     * Reads TabLayout's private mTabStrip field by reflection. If the field or access is missing,
     * the stack trace is printed and the tabs keep their default layout.
     */
    public void adjustTabIndicator(TabLayout mTabLayout) {

        Field field;
        try {
            field = mTabLayout.getClass().getDeclaredField("mTabStrip");
            field.setAccessible(true);
            LinearLayout mTabStrip = (LinearLayout) field.get(mTabLayout);
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                View tabView = mTabStrip.getChildAt(i);

                tabView.setPadding(0, 0, 0, 0);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);

                // Each tab gets equal weight plus side margins of half of (a third of the screen
                // width minus 60 dp). For example, on a 1080 px screen at density 3: 360 − 180 =
                // 180, so each side gets 90 px.
                int divide = DeviceUtil.getScreenSize(getContext()).x / 3 - DensityUtil.dpToPx(60.0F);
                params.setMargins(divide / 2, 0, divide / 2, 0);

                tabView.setLayoutParams(params);
                tabView.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * Does nothing on lazy load; the pages are set up in initViews.
     */
    @Override
    protected void onLazyLoad() {

    }
}
