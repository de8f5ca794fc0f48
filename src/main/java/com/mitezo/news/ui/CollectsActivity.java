/*
 * Tabbed pager screen whose content depends on the "type" extra. Type 2 shows two fixed award
 * tabs, and any other value requests collection categories from the server. onCreate reads the
 * type, and initViews creates the pager adapter and ties the tab indicator to the pager. Then
 * either initAwardTabs fills the adapter at once or loadCategories sends CollectCategoryRequest
 * with the session, user id and, when known, the location. The fragments and pageTitles lists are
 * handed to the pager adapter.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.data.model.City;
import com.mitezo.news.manager.LocateManager;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.adapter.TabStatePagerAdapter;
import com.mitezo.news.ui.fragment.AwardListFragment;
import com.mitezo.news.ui.fragment.ChannelPageFragment;
import com.mitezo.news.ui.widget.SlidingPageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectsActivity
  extends BaseActivity
{
  List<ChannelPageFragment> fragments = new ArrayList();
  TabStatePagerAdapter pagerAdapter;
  private int pageType;
  List<String> pageTitles = new ArrayList();
  SlidingPageIndicator tabIndicator;
  ViewPager viewPager;
  
  /**
   * Fragments and titles are added in matching order (index 0 and 1 each); both the adapter and
   * the indicator are then notified so the tabs redraw.
   */
  private void initAwardTabs()
  {
    this.tabIndicator.setShouldExpand(true);
    this.fragments.add(AwardListFragment.newInstance(0));
    this.fragments.add(AwardListFragment.newInstance(1));
    this.pageTitles.add("未领取");
    this.pageTitles.add("已领取");
    this.pagerAdapter.setTitles(this.pageTitles);
    this.pagerAdapter.setFragments(this.fragments);
    this.pagerAdapter.notifyDataSetChanged();
    this.tabIndicator.notifyDataSetChanged();
  }
  
  private void initViews()
  {
    setTitleLeftIcon(R.drawable.ic_back);
    if (this.pageType == 2) {
      setTitleMiddleText("我的奖品");
    } else {
      setTitleMiddleText("我的收藏");
    }
    setDividerHeight(R.color.pages_divider_color);
    // The adapter is created before either path in onCreate runs, so initAwardTabs can fill it.
    this.pagerAdapter = new TabStatePagerAdapter(getSupportFragmentManager());
    this.viewPager.setAdapter(this.pagerAdapter);
    // Keeps up to six pages on each side of the current one in memory, so switching tabs does not
    // recreate their fragments.
    this.viewPager.setOffscreenPageLimit(6);
    this.tabIndicator.setViewPager(this.viewPager);
  }
  
  private void loadCategories()
  {
    Map localHashMap = new HashMap();
    localHashMap.put("page", "1");
    localHashMap.put("pcount", "10");
    localHashMap.put("sessionid", LoginManager.getInstance(this).getUser().sessionid);
    localHashMap.put("uid", LoginManager.getInstance(this).getUser().userid);
    // Location is optional. With a known city, lon and lat are added; without one, locating is
    // started and this request goes out without coordinates.
    City localCity = LocateManager.getInstance().getCity();
    if (localCity != null)
    {
      localHashMap.put("lon", "" + localCity.lng);
      localHashMap.put("lat", "" + localCity.lat);
    }
    else
    {
      LocateManager.getInstance().locate();
    }
    new CollectCategoryRequest(this, Request.Method.POST, ApiEndpoints.COLLECT_CATEGORIES, "cate", localHashMap).execute();
  }
  
  /**
   * Type 2 opens the award view; any other value shows collections.
   */
  public static void start(Context paramContext, int paramInt)
  {
    Intent localIntent = new Intent(paramContext, CollectsActivity.class);
    localIntent.putExtra("type", paramInt);
    paramContext.startActivity(localIntent);
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_collects);
    this.viewPager = ((ViewPager)findViewById(R.id.view_pager_collects));
    this.tabIndicator = ((SlidingPageIndicator)findViewById(R.id.tab_indicator));
    // Defaults to 1 when the extra is missing, which takes the collections path.
    this.pageType = getIntent().getIntExtra("type", 1);
    initViews();
    if (this.pageType == 2)
    {
      initAwardTabs();
      return;
    }
    loadCategories();
  }
}
