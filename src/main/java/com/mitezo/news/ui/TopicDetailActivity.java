/*
 * Shows a topic's post list in a RecyclerView with pull-to-refresh, paging and a share button. The
 * intent needs a non-zero topic_id and a non-empty title, which start builds; otherwise the
 * activity finishes. Pages are requested through TopicDetailRequest. reload, onRefresh and a
 * SendPostSuccess event each reset page to 1 and refresh, while loadMoreIfNeeded asks for the next
 * page behind the loading flag. The activity is registered with EventBusHelper from onCreate to
 * onDestroy and receives like and favorite results that update the adapter. Video playback is
 * released on pause, and Jzvd gets the first chance at a back press.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.badoo.mobile.util.WeakHandler;

import cn.jzvd.Jzvd;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.event.AddCollectEvent;
import com.mitezo.news.event.DelCollectEvent;
import com.mitezo.news.event.PosterRecommendEvent;
import com.mitezo.news.event.SendPostSuccess;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.ui.adapter.PostListAdapter;
import com.mitezo.news.util.NetworkUtils;
import com.mitezo.news.util.DensityUtil;
import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 话题详情界面
 *
 */
public class TopicDetailActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * showLoadingState and showEmptyState swap the visibility of this layout and emptyView.
     */
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    ImageView backButton;
    TextView titleView;
    ImageView shareButton;

    PostListAdapter adapter;

    private String title;
    private int topicId;

    /**
     * Sent as page; every refresh path in this class resets it to 1 first.
     */
    int page = 1;

    /**
     * Holds the delayed TopicRefreshTask that checkNetworkOrRetry schedules.
     */
    private WeakHandler mHandler = new WeakHandler();

    View emptyView;
    View headerView;

    /**
     * loadMoreIfNeeded sets this true before a load-more request, and while it stays true further
     * calls send nothing.
     */
    boolean loading = false;
    /**
     * A PosterRecommendEvent shows a toast only when its shareId equals this value. The value
     * starts empty and is reset to empty after every such event, so equals never runs on null.
     */
    String pendingShareId = "";


    /**
     * 重新刷新前检查
     */
    private boolean checkNetworkOrRetry() {
        // When offline, TopicRefreshTask is posted to run 200 ms later, and false keeps onRefresh
        // from sending a request.
        boolean available = NetworkUtils.isNetworkAvailable(this);
        if (!available) {
            mHandler.postDelayed(new TopicRefreshTask(this), 200L);

        }

        return available;
    }

    private void setupRefresh() {
        // Nothing is wired when the layout has no refresh view.
        if (refreshLayout == null) {
            return;
        }

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_orange_light, android.R.color.holo_red_light, android.R.color.holo_green_light);
    }

    private void setupViews() {
        // The header is sized to the status bar height. useTitleBar returns false and the
        // immersion bar is set up, so the content starts under the status bar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getStatusBarHeight(this));
        headerView.setLayoutParams(params);

        titleView.setText("#" + title + "#");

        adapter = new PostListAdapter(this);

        // The adapter starts in state 2. loadMoreIfNeeded acts only while the state is 1.
        adapter.setLoadMoreState(2);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The scroll and child-attach listeners each get this activity.
        recyclerView.addOnScrollListener(new TopicDetailScrollListener(this));

        adapter.setActionListener(new TopicPostListener(this));

        recyclerView.addOnChildAttachStateChangeListener(new TopicChildAttachListener(this));

        backButton.setOnClickListener(view -> finish());
        shareButton.setOnClickListener(view -> {
           SendPosterActivity.startPlate(TopicDetailActivity.this, 2, topicId, title);
        });

    }

    final void loadMoreIfNeeded() {
        // Both checks are needed: state 1 allows paging, and the loading flag blocks a second
        // request for the same page.
        if (adapter.getLoadMoreState() == 1 && !loading) {
            loading = true;
            requestTopics(false);
        }
    }

    private boolean readArguments() {
        Bundle args = getIntent().getExtras();
        if (args == null) {
            return false;
        }

        // The defaults 0 and "" make missing extras fail the checks below.
        topicId = args.getInt("topic_id", 0);
        title   = args.getString("title", "");
        if (topicId == 0) {
            return false;
        }

        if (TextUtils.isEmpty(title)) {
            return false;
        }

        return true;
    }

    private void reload() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToastRes(R.string.network_error);
            showErrorState();
        } else {
            showContentState();
            // page is reset before the request so a retry or empty-click always loads the first
            // page.
            page = 1;
            requestTopics(true);
        }
    }

    @Override
    public void onRetryClick() {
        reload();
    }

    @Override
    public void onEmptyClick() {
        reload();
    }

    @Override
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
    }

    @Override
    public void showLoadingState() {
        // Unlike the base behavior alone, this also brings the list back and hides the empty view.
        super.showLoadingState();
        refreshLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyState() {
        // super is not called, so the base empty state is replaced by this view swap.
        refreshLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // When Jzvd consumes the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail2);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        backButton = (ImageView) findViewById(R.id.back_button);
        titleView = (TextView) findViewById(R.id.title_view);
        headerView = findViewById(R.id.header_view);
        shareButton = (ImageView) findViewById(R.id.share_button);
        emptyView = findViewById(R.id.empty_view);

        // Registration happens before the arguments are checked. The finish path still reaches
        // onDestroy, which unregisters.
        EventBusHelper.register(this);

        setupRefresh();
        if (readArguments()) {
            setupViews();
            reload();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (refreshLayout != null) {
            // Stops any running refresh spinner before teardown.
            refreshLayout.setRefreshing(false);
        }

        EventBusHelper.unregister(this);

        super.onDestroy();
    }

    public void onEvent(PosterRecommendEvent eve) {
        if (eve.code == PosterRecommendEvent.ADD_SUCCESS) {
            // 服务器请求成功
            ResultCode result = ResultCode.fromCode(this, eve.result.code);
            // ADD_SUCCESS means the server answered; its result code then decides success.
            if (result == ResultCode.SUCCESS) {
                // 点赞成功，修改本地缓存
                if (!TextUtils.isEmpty(eve.shareId)) {
                    // The like is recorded in the adapter for any shareId, but the toast below
                    // only appears for the pending one.
                    adapter.markLiked(eve.shareId);
                }
                if (TextUtils.isEmpty(eve.message)) {
                    eve.message = "点赞成功";
                }
                if (pendingShareId.equals(eve.shareId)) {
                    showToast(eve.message);
                }
            } else {
                // 响应失败
                if (pendingShareId.equals(eve.shareId)) {
                    showToastRes(R.string.message_recommend_failure);
                }
            }
        } else {
            // 网络错误
            if (eve.result == null || TextUtils.isEmpty(eve.result.message) ) {
                // When the event is not ADD_SUCCESS, a missing result or empty message falls back
                // to the generic failure string; otherwise the server's message is shown.
                if (pendingShareId.equals(eve.shareId)) {
                    showToastRes(R.string.message_recommend_failure);
                }
            } else {
                if (pendingShareId.equals(eve.shareId)) {
                    showToast(eve.result.message);
                }
            }
        }

        // Reset after every event, matched or not, so a later event for the same share shows no
        // toast.
        pendingShareId = "";
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases all Jzvd players whenever the activity leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onRefresh() {
        if (checkNetworkOrRetry()) {
            page = 1;
            requestTopics(true);
        }
    }

    public static void start(Context context, int topicId, String title) {
        Bundle args = new Bundle();
        args.putInt("topic_id", topicId);
        args.putString("title", title);

        Intent intent = new Intent(context, TopicDetailActivity.class);
        // FLAG_ACTIVITY_NEW_TASK allows start to be called with a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(args);

        context.startActivity(intent);
    }


    private void requestTopics(boolean refresh) {
        Map params = new HashMap();
        params.put("page", page+"");
        // The page size is fixed at 20 here.
        params.put("pcount", "20");
        params.put("topic_id", topicId+"");
        String url = ApiEndpoints.circleTopListUrl;
        TopicDetailRequest request = new TopicDetailRequest(this, Request.Method.POST, url,
                params, refresh);
        request.execute();

    }
    
    /**发帖成功后的回调*/
    public void onEvent(SendPostSuccess eve) {
        // After a new post, the list reloads from page 1 so the post can appear.
        page = 1;
        requestTopics(true);
    }

    /**添加收藏完成*/
    public void onEvent(AddCollectEvent eve) {
        // 处理完成
        if(eve.code == AddCollectEvent.ADD_SUCCESS){
            // 服务器请求成功
            ResultCode result = ResultCode.fromCode(this, eve.result.code);
            // Only a successful server result changes the favorite mark on the item with the
            // event's id.
            if (result == ResultCode.SUCCESS) {
                // 请求成功，更新列表中的项目
                adapter.updateFavorite(true, eve.id);
            }
        }
    }

     /**删除收藏完成*/
     public void onEvent(DelCollectEvent eve) {
         // 处理完成
         if(eve.code == DelCollectEvent.DEL_SUCCESS){
             // 服务器请求成功
             ResultCode result = ResultCode.fromCode(this, eve.result.code);
             // Mirrors the add case, clearing the favorite mark on the item with the event's id.
             if (result == ResultCode.SUCCESS) {
                 // 请求成功，更新列表中的项目
                 adapter.updateFavorite(false, eve.id);
             }
         }
     }

    @Override
    protected boolean useTitleBar() {
        // Returning false hides the base title bar; this layout supplies its own back, title and
        // share views.
        return false;
    }
    
}
