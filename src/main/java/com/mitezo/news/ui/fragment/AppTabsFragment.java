/*
 * Builds a three-page tab screen. initViews creates three child fragments and puts them in a
 * ViewPager through a FragmentArrayPagerAdapter, with a title for each page, then links a
 * fixed-mode TabLayout to that pager. After the link, styleTabIndicator uses reflection to reach
 * the TabLayout's private tab strip and reset each tab's padding and spacing. The fragment also
 * handles the permission result for request code 2: it opens the QR capture screen when the
 * permission is granted and shows a toast when it is not.
 */
package com.mitezo.news.ui.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mitezo.news.R;
import com.mitezo.news.qr.CaptureActivity;
import com.mitezo.news.ui.adapter.FragmentArrayPagerAdapter;
import com.mitezo.news.util.DensityUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class AppTabsFragment extends BaseFragment {

    TabLayout tabLayout;
    ViewPager viewPager;

    /**
     * Order matters: the fragment at index i is shown under tabTitles[i], so this list and
     * tabTitles must stay aligned.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Three titles, paired by position with the fragments list; the adapter receives both.
     */
    private String[] tabTitles = new String[]{"应用", "发布号", "融媒体"};

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_fragment_1,container,false);
    }

    @Override
    public void initViews() {

        tabLayout=(TabLayout) contentView.findViewById(R.id.tab_layout);
        // Fixed mode spreads the tabs across the full width instead of letting them scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        ServicesFragment homeFragment = new ServicesFragment();
        SubscribeFragment subFragment = new SubscribeFragment();
        ColumnFragment columnFragment=new ColumnFragment();

        fragments.add(homeFragment);
        fragments.add(subFragment);
        fragments.add(columnFragment);

        viewPager=(ViewPager)contentView.findViewById(R.id.pager) ;
        // With three pages, no page is more than two away from the current one, so a limit of 3
        // keeps every child fragment's view alive while switching tabs.
        viewPager.setOffscreenPageLimit(3);
        FragmentArrayPagerAdapter pagerAdapter=new FragmentArrayPagerAdapter(getChildFragmentManager(),fragments,tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates the tab views from the adapter's titles. Styling must come
        // after it, or mTabStrip would have no children to restyle.
        tabLayout.setupWithViewPager(viewPager);
        this.styleTabIndicator(tabLayout);
        viewPager.addOnPageChangeListener(new AppTabsPageChangeListener(this));
    }

    @Override
    protected LoadTiming getLoadTiming() {
        return LoadTiming.WHEN_CREATED;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 2 is handled; other codes go to super alone. An empty grantResults
        // falls into the denial branch and shows the refusal toast.
        if(requestCode==2){
            if(grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){//这个是权限回调的结果
                CaptureActivity.start(activity);
            }else{
                //提示用户，权限已被拒绝
                showToast("你拒绝了权限");
            }
        }

    }

    /**
     * Depends on the support library's private field name "mTabStrip". If that field is absent,
     * the NoSuchFieldException is caught and printed, and the tabs keep their default layout.
     */
    public void styleTabIndicator(TabLayout tabLayout) {
        try {
            //拿到tabLayout的mTabStrip属性
            Field tabStripField = tabLayout.getClass().getDeclaredField("mTabStrip");
            tabStripField.setAccessible(true);

            LinearLayout mTabStrip = (LinearLayout) tabStripField.get(tabLayout);

            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                View tabView = mTabStrip.getChildAt(i);

                tabView.setPadding(0, 0, 0, 0);

                // A width of 0 with weight 1.0 gives each tab an equal share of the strip. With
                // three tabs, the 28dp left and right margins take 6 × 28 = 168dp in total, and
                // each tab gets a third of the rest.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                params.setMargins(DensityUtil.dpToPx(28.0F),0,DensityUtil.dpToPx(28.0F),0);//左右间距各为28dp（距上一个和下一个的间隔）
                tabView.setLayoutParams(params);

                tabView.invalidate();
            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
