/*
 * Screen for adding utilities. It reuses the two-list choose layout, with categories on the left
 * and a category's utilities on the right. onCreate binds both lists and sets up the adapters. It
 * then loads categories if the network is available, or else shows the error state, which retry
 * and empty clicks check again. CategoryAdapter.selectedIndex decides which category row is drawn
 * as selected. Each utility row has a collect button whose text and style follow that utility's
 * collect flag.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.data.model.util.FindUtil;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.adapter.GenericListAdapter;
import com.mitezo.news.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectUtilActivity
  extends BaseActivity
{
  CategoryAdapter categoryAdapter;
  ListView categoryList;
  UtilAdapter utilAdapter;
  ListView utilList;
  
  private void initViews()
  {
    setTitleLeftIcon(R.drawable.ic_back);
    setTitleMiddleText("添加应用");
    setDividerHeight(R.color.pages_divider_color);
    this.categoryAdapter = new CategoryAdapter(this);
    this.utilAdapter = new UtilAdapter(this);
    this.categoryList.setAdapter(this.categoryAdapter);
    this.utilList.setAdapter(this.utilAdapter);
    this.categoryList.setOnItemClickListener(new CollectUtilItemClickListener(this));
  }
  
  /**
   * Sends an empty parameter map; the request is given this activity and the "cate" key.
   */
  private void loadCategories()
  {
    HashMap localHashMap = new HashMap();
    new CollectListRequest(this, Request.Method.POST, ApiEndpoints.UTIL_CATEGORIES, "cate", localHashMap).execute();
  }
  
  /**
   * The network is checked before every load; when offline it shows a toast and the error state
   * and sends no request.
   */
  private void checkAndLoad()
  {
    if (!NetworkUtils.isNetworkAvailable(this))
    {
      showToastRes(R.string.network_unavailable);
      showErrorState();
      return;
    }
    showContentState();
    loadCategories();
  }
  
  @Override
  public void onEmptyClick()
  {
    checkAndLoad();
  }
  
  @Override
  public void onRetryClick()
  {
    checkAndLoad();
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Shares activity_choose with ChooseActivity, so categories fill plate_list_view and utilities
    // fill topic_list_view.
    setContentView(R.layout.activity_choose);
    this.categoryList = ((ListView)findViewById(R.id.plate_list_view));
    this.utilList = ((ListView)findViewById(R.id.topic_list_view));
    initViews();
    checkAndLoad();
  }
  
  class CategoryAdapter
    extends GenericListAdapter<FindUtil>
  {
    /**
     * Starts at 0, so the first category is drawn as selected before any tap.
     */
    protected int selectedIndex = 0;
    
    public CategoryAdapter(Context paramContext)
    {
      super(paramContext);
    }
    
    @Override
    protected List<FindUtil> createItems()
    {
      return new ArrayList();
    }
    
    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
      CollectUtilActivity.CategoryAdapter.CategoryViewHolder localCategoryViewHolder;
      // Reuses a row only when it carries a holder tag, which every row inflated below is given.
      if ((paramView != null) && (paramView.getTag() != null))
      {
        localCategoryViewHolder = (CategoryViewHolder)paramView.getTag();
      }
      else
      {
        paramView = LayoutInflater.from(this.context).inflate(R.layout.item_choose_layout, paramViewGroup, false);
        localCategoryViewHolder = new CategoryViewHolder(paramView);
        paramView.setTag(localCategoryViewHolder);
      }
      // Both branches set background, bold text and indicator because rows are recycled. -1 is
      // opaque white for the selected row, and rgb(247, 247, 247) is the light grey for the
      // others.
      if (paramInt == this.selectedIndex)
      {
        localCategoryViewHolder.rootLayout.setBackgroundColor(-1);
        localCategoryViewHolder.titleView.getPaint().setFakeBoldText(true);
        localCategoryViewHolder.indicatorView.setVisibility(View.VISIBLE);
      }
      else
      {
        localCategoryViewHolder.rootLayout.setBackgroundColor(Color.rgb(247, 247, 247));
        localCategoryViewHolder.titleView.getPaint().setFakeBoldText(false);
        localCategoryViewHolder.indicatorView.setVisibility(View.GONE);
      }
      localCategoryViewHolder.titleView.setText(this.items.get(paramInt).title);
      return paramView;
    }
    
    class CategoryViewHolder
    {
      LinearLayout rootLayout;
      TextView titleView;
      View indicatorView;
      
      public CategoryViewHolder(View paramView)
      {
        this.rootLayout = ((LinearLayout)paramView.findViewById(R.id.root_layout));
        this.titleView = ((TextView)paramView.findViewById(R.id.title_choose));
        this.indicatorView = paramView.findViewById(R.id.indicator);
      }
    }
  }
  
  class UtilAdapter
    extends GenericListAdapter<FindUtil.Util>
  {
    final CollectUtilActivity outer = CollectUtilActivity.this;

    public UtilAdapter(Context paramContext)
    {
      super(paramContext);
    }
    
    @Override
    protected List<FindUtil.Util> createItems()
    {
      return new ArrayList();
    }
    
    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
      CollectUtilActivity.UtilAdapter.UtilViewHolder localUtilViewHolder;
      if ((paramView != null) && (paramView.getTag() != null))
      {
        localUtilViewHolder = (UtilViewHolder)paramView.getTag();
      }
      else
      {
        paramView = LayoutInflater.from(this.context).inflate(R.layout.item_add_collect, paramViewGroup, false);
        localUtilViewHolder = new UtilViewHolder(paramView);
        paramView.setTag(localUtilViewHolder);
      }
      // Each row's content comes from the FindUtil.Util at this position.
      FindUtil.Util localUtil = this.items.get(paramInt);
      ImageLoader.loadImage(this.context, localUtil.icon, localUtilViewHolder.cover);
      localUtilViewHolder.titleView.setText(localUtil.title);
      // Concatenating with "" turns the count into text, so 35 shows "35"; passing a bare int to
      // setText would be read as a string resource id.
      localUtilViewHolder.favCountView.setText("" + localUtil.fav_users);
      // Text, colour and background are set in both branches, so a recycled row never shows
      // another utility's collect state.
      if (localUtil.collect)
      {
        localUtilViewHolder.collectButton.setText("已收藏");
        localUtilViewHolder.collectButton.setTextColor(Color.parseColor("#999999"));
        localUtilViewHolder.collectButton.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.btn_followed_bg));
      }
      else
      {
        localUtilViewHolder.collectButton.setText("收藏");
        localUtilViewHolder.collectButton.setTextColor(Color.parseColor("#FFFFFF"));
        localUtilViewHolder.collectButton.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.btn_follow_bg));
      }
      // A fresh listener per bind carries the utility this row currently shows.
      localUtilViewHolder.collectButton.setOnClickListener(new CollectClickListener(this, localUtil));
      return paramView;
    }
    
    class UtilViewHolder
    {
      ImageView cover;
      TextView titleView;
      TextView favCountView;
      TextView collectButton;
      
      /**
       * Field names differ from the view ids: favCountView is join_count and collectButton is
       * follow_btn.
       */
      public UtilViewHolder(View paramView)
      {
        this.cover = ((ImageView)paramView.findViewById(R.id.cover));
        this.titleView = ((TextView)paramView.findViewById(R.id.title_attention));
        this.favCountView = ((TextView)paramView.findViewById(R.id.join_count));
        this.collectButton = ((TextView)paramView.findViewById(R.id.follow_btn));
      }
    }
  }
}
