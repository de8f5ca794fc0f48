/*
 * Two-pane picker: the left list shows plates loaded from the server, and the right list shows a
 * plate's topics, each with a follow button. onCreate needs a non-empty "title" extra and finishes
 * at once without one. With a title, it sets up the adapters and loads plates if the network is
 * available, or else shows the error state; retry and empty clicks run the same check again. The
 * selected plate is held in PlateAdapter.selectedIndex, which onActivityResult reuses to reload
 * that plate's topics after MyAttentionActivity returns.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.mitezo.news.event.AttentionEvent;
import com.mitezo.news.data.model.group.Plate;
import com.mitezo.news.data.model.group.Topic;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.adapter.GenericListAdapter;
import com.mitezo.news.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseActivity
  extends BaseActivity
{
  /**
   * Copied into attentionEvent.count once in onCreate; later changes to this field do not reach
   * the event.
   */
  int attentionCount;
  AttentionEvent attentionEvent;
  ListView plateListView;
  PlateAdapter plateAdapter;
  ListView topicListView;
  TopicAdapter topicAdapter;
  private String title;
  
  /**
   * The plate id is sent as a decimal string, so 12 becomes "12".
   */
  final void loadTopics(int paramInt)
  {
    Map localMap = new HashMap();
    localMap.put("plate_id", "" + paramInt);
    new ChooseTopicRequest(this, Request.Method.POST, ApiEndpoints.PLATE_TOPICS, "topic", localMap).execute();
  }
  
  private void initViews()
  {
    setTitleLeftIcon(R.drawable.ic_back);
    setTitleMiddleText(this.title);
    setTitleRightText("我的");
    setDividerHeight(R.color.pages_divider_color);
    this.plateAdapter = new PlateAdapter(this);
    this.topicAdapter = new TopicAdapter(this);
    this.plateListView.setAdapter(this.plateAdapter);
    this.topicListView.setAdapter(this.topicAdapter);
    this.plateListView.setOnItemClickListener(new ChoosePlateItemClickListener(this));
    this.topicListView.setOnItemClickListener(new ChooseTopicItemClickListener(this));
  }
  
  /**
   * Returns false when there are no extras, when title is absent (it defaults to "") or when it is
   * empty; onCreate then finishes the activity.
   */
  private boolean parseIntent()
  {
    Bundle localBundle = getIntent().getExtras();
    if (localBundle == null) {
      return false;
    }
    this.title = localBundle.getString("title", "");
    return !TextUtils.isEmpty(this.title);
  }
  
  private void loadPlates()
  {
    HashMap localHashMap = new HashMap();
    new ChoosePlateRequest(this, Request.Method.POST, ApiEndpoints.PLATE_LIST, "plate", localHashMap).execute();
  }
  
  /**
   * Shared by onCreate, onRetryClick and onEmptyClick. Without a network it only shows a toast and
   * the error state and sends no request.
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
    loadPlates();
  }
  
  @Override
  public void onBackPressed()
  {
    super.onBackPressed();
    // The runnable is queued 50 ms later on the topic list's message queue, after
    // super.onBackPressed has started finishing the activity.
    this.topicListView.postDelayed(new ChooseBackRunnable(this), 50L);
  }
  
  @Override
  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    // -1 is Activity.RESULT_OK and 10086 is the request code used in onRightClick, so only a
    // successful return from MyAttentionActivity reloads topics.
    if (paramInt2 == -1 && paramInt1 == 10086)
    {
      PlateAdapter localPlateAdapter = this.plateAdapter;
      if (localPlateAdapter != null && localPlateAdapter.selectedIndex < localPlateAdapter.getItems().size()) {
        // Reloads only when the plate list already holds an item at selectedIndex.
        loadTopics(localPlateAdapter.getItems().get(this.plateAdapter.selectedIndex).getId());
      }
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_choose);
    this.plateListView = ((ListView)findViewById(R.id.plate_list_view));
    this.topicListView = ((ListView)findViewById(R.id.topic_list_view));
    this.attentionEvent = new AttentionEvent();
    this.attentionEvent.count = this.attentionCount;
    if (parseIntent())
    {
      initViews();
      checkAndLoad();
      return;
    }
    finish();
  }
  
  @Override
  public void onEmptyClick()
  {
    checkAndLoad();
  }
  
  @Override
  protected void onPause()
  {
    // Putting the constant first means a null title just compares as false; only the page with
    // this title posts the event.
    if ("我的话题".equals(this.title)) {
      EventBusHelper.post(this.attentionEvent);
    }
    super.onPause();
  }
  
  @Override
  public void onRetryClick()
  {
    checkAndLoad();
  }
  
  public String getPageTitle()
  {
    return this.title;
  }
  
  @Override
  public void onRightClick()
  {
    super.onRightClick();
    Intent localIntent = new Intent(this, MyAttentionActivity.class);
    // The result comes back to onActivityResult, which checks for this request code.
    startActivityForResult(localIntent, 10086);
  }
  
  public static void start(Context paramContext, String paramString)
  {
    Bundle localBundle = new Bundle();
    localBundle.putString("title", paramString);
    Intent localIntent = new Intent(paramContext, ChooseActivity.class);
    // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
    // Activity.
    localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    localIntent.putExtras(localBundle);
    paramContext.startActivity(localIntent);
  }
  
  /**
   * Left-hand plate list. selectedIndex starts at 0, so the first plate is highlighted before any
   * click, and getView draws only that row as selected.
   */
  class PlateAdapter
    extends GenericListAdapter<Plate>
  {
    protected int selectedIndex = 0;
    
    public PlateAdapter(Context paramContext)
    {
      super(paramContext);
    }
    
    @Override
    protected List<Plate> createItems()
    {
      return new ArrayList();
    }
    
    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
      ChooseActivity.PlateAdapter.PlateViewHolder localPlateViewHolder;
      // Every row inflated below gets its holder as a tag, so a non-null tag marks a reusable row.
      if ((paramView != null) && (paramView.getTag() != null))
      {
        localPlateViewHolder = (PlateViewHolder)paramView.getTag();
      }
      else
      {
        paramView = LayoutInflater.from(this.context).inflate(R.layout.item_choose_layout, paramViewGroup, false);
        localPlateViewHolder = new PlateViewHolder(paramView);
        paramView.setTag(localPlateViewHolder);
      }
      // Both branches set background, bold text and indicator, because a recycled row keeps its
      // old state. For example, with selectedIndex 2, a reused row bound to position 2 turns white
      // (-1), goes bold and shows the indicator.
      if (paramInt == this.selectedIndex)
      {
        localPlateViewHolder.rootLayout.setBackgroundColor(-1);
        localPlateViewHolder.titleView.getPaint().setFakeBoldText(true);
        localPlateViewHolder.indicatorView.setVisibility(View.VISIBLE);
      }
      else
      {
        localPlateViewHolder.rootLayout.setBackgroundColor(Color.rgb(247, 247, 247));
        localPlateViewHolder.titleView.getPaint().setFakeBoldText(false);
        localPlateViewHolder.indicatorView.setVisibility(View.GONE);
      }
      localPlateViewHolder.titleView.setText(this.items.get(paramInt).getTitle());
      return paramView;
    }
    
    class PlateViewHolder
    {
      LinearLayout rootLayout;
      TextView titleView;
      View indicatorView;
      
      public PlateViewHolder(View paramView)
      {
        this.rootLayout = ((LinearLayout)paramView.findViewById(R.id.root_layout));
        this.titleView = ((TextView)paramView.findViewById(R.id.title_choose));
        this.indicatorView = paramView.findViewById(R.id.indicator);
      }
    }
  }
  
  class TopicAdapter
    extends GenericListAdapter<Topic>
  {
    final ChooseActivity activity = ChooseActivity.this;

    public TopicAdapter(Context paramContext)
    {
      super(paramContext);
    }
    
    @Override
    protected List<Topic> createItems()
    {
      return new ArrayList();
    }
    
    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
      ChooseActivity.TopicAdapter.TopicViewHolder localTopicViewHolder;
      if ((paramView != null) && (paramView.getTag() != null))
      {
        localTopicViewHolder = (TopicViewHolder)paramView.getTag();
      }
      else
      {
        paramView = LayoutInflater.from(this.context).inflate(R.layout.item_add_attention, paramViewGroup, false);
        localTopicViewHolder = new TopicViewHolder(paramView);
        paramView.setTag(localTopicViewHolder);
      }
      // Image, texts, follow state and listener are all set on every bind, so a recycled row never
      // shows another topic's data.
      Topic localTopic = this.items.get(paramInt);
      ImageLoader.loadImage(this.context, localTopic.image, localTopicViewHolder.cover);
      // The title is wrapped in hash marks, so "Food" shows as "#Food#".
      localTopicViewHolder.titleView.setText("#" + localTopic.title + "#");
      localTopicViewHolder.joinCountView.setText(localTopic.join_num + "人参与");
      if (localTopic.follow)
      {
        localTopicViewHolder.followButton.setText("已关注");
        localTopicViewHolder.followButton.setTextColor(Color.parseColor("#999999"));
        localTopicViewHolder.followButton.setBackgroundDrawable(ChooseActivity.this.getResources().getDrawable(R.drawable.btn_followed_bg));
      }
      else
      {
        localTopicViewHolder.followButton.setText("关注");
        localTopicViewHolder.followButton.setTextColor(Color.parseColor("#FFFFFF"));
        localTopicViewHolder.followButton.setBackgroundDrawable(ChooseActivity.this.getResources().getDrawable(R.drawable.btn_follow_bg));
      }
      // A new listener per bind holds this topic and holder, so a tap acts on the topic the row
      // currently shows.
      localTopicViewHolder.followButton.setOnClickListener(new TopicFollowClickListener(this, localTopic, localTopicViewHolder));
      return paramView;
    }
    
    class TopicViewHolder
    {
      ImageView cover;
      TextView followButton;
      TextView joinCountView;
      TextView titleView;
      
      public TopicViewHolder(View paramView)
      {
        this.cover = ((ImageView)paramView.findViewById(R.id.cover));
        this.titleView = ((TextView)paramView.findViewById(R.id.title_attention));
        this.joinCountView = ((TextView)paramView.findViewById(R.id.join_count));
        this.followButton = ((TextView)paramView.findViewById(R.id.follow_btn));
      }
    }
  }
}
