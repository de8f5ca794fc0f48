/*
 * Shows the list of posts for one plate, which is named by the plate_id and title passed through
 * start(). onCreate finds the views, registers for event-bus events and checks the intent
 * arguments. If they are valid it sets up the list and loads page 1; if not, it closes. A swipe
 * refresh, a retry or empty-view tap, and a new post all reload from page 1 with clear set to
 * true. loadMoreIfNeeded requests further pages with clear set to false. The onEvent handlers
 * react to comment, praise, favorite and new-post results by updating the adapter or showing
 * toasts.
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
import android.widget.Toast;

import com.android.volley.Request;
import com.badoo.mobile.util.WeakHandler;

import cn.jzvd.Jzvd;

import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.util.NetworkUtils;
import com.mitezo.news.util.DensityUtil;
import com.mitezo.news.data.model.CommentResult;
import com.mitezo.news.event.AddCollectEvent;
import com.mitezo.news.event.DelCollectEvent;
import com.mitezo.news.event.PosterRecommendEvent;
import com.mitezo.news.event.SendCommentEvent;
import com.mitezo.news.event.SendPostSuccess;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.ui.adapter.PlatePostListAdapter;
import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

public class PlateActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener {
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    ImageView backButton;
    TextView titleText;
    View statusBar;
    ImageView postButton;
    View emptyView;
    PlatePostListAdapter adapter;
    private int plateId;
    private String title;
    /**
     * Page number sent with each list request. Every fresh load resets it to 1.
     */
    int page = 1;

    private WeakHandler mHandler = new WeakHandler();
    /**
     * Returns true when the network is available. When it is not, a timeout
     * task is posted after 200 ms so the refresh can be ended.
     */
    private boolean checkNetworkOrRetry() {
        boolean success = NetworkUtils.isNetworkAvailable(this);
        if (!success) {
            mHandler.postDelayed(new PlateTimeoutTask(this), 200L);
        }
        return success;
    }

    @Override
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
    }

    @Override
    protected boolean useTitleBar() { return false; }

    private void initRefreshLayout() {
        // The listener and colors are only set when the layout actually contains refresh_layout.
        if (null == refreshLayout) {
            return;
        }
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light,
                android.R.color.holo_green_light);
    }

    private void initViews() {
        // 控制状态栏高度和沉浸式状态栏高度一样
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getStatusBarHeight(this));
        statusBar.setLayoutParams(linearParams);
        titleText.setText(title);
        adapter = new PlatePostListAdapter(this);
        // The footer starts in state 2. loadMoreIfNeeded only loads once the footer reaches state
        // 1.
        adapter.setFooterState(2);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new PlateScrollListener(this));
        adapter.setListener(new PlateItemListener(this));
        recyclerView.addOnChildAttachStateChangeListener(new PlateDetachVideoListener(this));
        backButton.setOnClickListener(view -> finish());
        // Opens the post editor with mode 1 for the current plate. It relies on plateId and title
        // being set by readIntentArgs.
        postButton.setOnClickListener(v -> SendPosterActivity.startPlate(PlateActivity.this, 1, plateId, title));
    }

    /**
     * Set to true before a load-more request starts. While it is true, loadMoreIfNeeded starts no
     * further request.
     */
    boolean loading = false;
    /**
     * Loads the next page when the footer is in state 1 and no page request is running.
     */
    final void loadMoreIfNeeded() {
        if (adapter.getFooterState() == 1 && !loading) {
            loading = true;
            requestList(false);
        }
    }

    /**
     * Returns false when the extras are missing, when plate_id is absent or 0, or when title is
     * empty. For example, start(ctx, 5, "") gives false and onCreate then finishes the activity.
     */
    private boolean readIntentArgs() {
        Bundle bundle = getIntent().getExtras();
        if (null == bundle) {
            return false;
        }
        plateId = bundle.getInt("plate_id", 0);
        title = bundle.getString("title", "");
        if (plateId == 0) {
            return false;
        }
        if (TextUtils.isEmpty(title)) {
            return false;
        }
        return true;
    }

    /**
     * When offline, this shows a toast and the error state and sends no request. Otherwise it
     * switches to content and reloads from page 1, replacing the list.
     */
    private void loadData() {
        boolean successful = NetworkUtils.isNetworkAvailable(this);
        if (!successful) {
            showToastRes(R.string.error_toast_api);
            showErrorState();
            return;
        }
        showContentState();
        page = 1;
        requestList(true);
    }

    @Override
    public void onRetryClick() {
        loadData();
    }

    @Override
    public void onEmptyClick() {
        loadData();
    }

    @Override
    public void showLoadingState() {
        super.showLoadingState();
        // The parent's loading state is kept, and the list is shown again in place of the empty
        // view. showEmptyState below does the reverse and does not call super.
        refreshLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyState() {
        refreshLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the video player handled the back press itself, so the
        // activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_plate);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        backButton = (ImageView) findViewById(R.id.back);
        titleText = (TextView) findViewById(R.id.title_text);
        statusBar = findViewById(R.id.status_bar);
        postButton = (ImageView) findViewById(R.id.btn_post);
        emptyView = findViewById(R.id.empty_view);
        EventBusHelper.register(this);
        initRefreshLayout();
        // The arguments are checked before initViews and loadData because both use title and
        // plateId.
        if (readIntentArgs()) {
            initViews();
            loadData();
        } else {
            finish();
        }
    }

    public void onEvent(SendCommentEvent event) {
        // The loading indicator is hidden in every case, but toasts and the refresh happen only
        // while the activity is resumed.
        hideLoading();
        if (!resumed) {
            return;
        }
        if (event.code == SendCommentEvent.SEND_SUCCESS) {
            if (ResultCode.fromCode(this, event.result.code) == ResultCode.SUCCESS) {
                String message = ((CommentResult) event.result.data).msg;
                Toast.makeText(this, TextUtils.isEmpty(message) ? getString(R.string.comment_success): message, Toast.LENGTH_SHORT).show();
                // After a successful comment the list is reloaded from page 1, so the new comment
                // can appear.
                onRefresh();
            } else {
                if (!TextUtils.isEmpty(event.result.message)) {
                    Toast.makeText(this, event.result.message, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, R.string.error_toast_comment_json_error, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(this, R.string.error_toast_comment_json_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // All videos are released on pause, so playback stops when the activity leaves the
        // foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onRefresh() {
        // When offline, checkNetworkOrRetry posts its timeout task and no request is made. The
        // page stays unchanged.
        if (checkNetworkOrRetry()) {
            page = 1;
            requestList(true);
        }
    }

    public static void start(Context context, int plateId, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("plate_id", plateId);
        bundle.putString("title", title);
        Intent intent = new Intent(context, PlateActivity.class);
        // NEW_TASK lets callers start this screen from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void requestList(boolean clear) {
        // Sends page, a page size of 20 and the plate id. The clear flag is passed on to the
        // request: it is true for page-1 loads and false for load-more.
        String pageStr = page + "";
        Map<String, String> params = new HashMap<>();
        params.put("page", pageStr);
        params.put("pcount", "20");
        params.put("plate_id", plateId + "");
        PlateDetailRequest request = new PlateDetailRequest(this, Request.Method.POST, ApiEndpoints.circlePlateListUrl, params, clear);
        request.execute();
    }

    /**
     * Compared with each praise event's shareId, so that only the matching event shows a toast.
     * Every event resets it to an empty string.
     */
    String pendingShareId = "";
    public void onEvent(PosterRecommendEvent event) {
        if (event.code == PosterRecommendEvent.ADD_SUCCESS) {
            if (ResultCode.fromCode(this, event.result.code) == ResultCode.SUCCESS) {
                // 成功
                if (!TextUtils.isEmpty(event.shareId)) {
                    // The adapter's praise state is updated for any successful event that has a
                    // shareId, whether or not it matches pendingShareId.
                    adapter.addPraise(event.shareId);
                }
                if (TextUtils.isEmpty(event.message)) {
                    event.message = "点赞成功";
                }
                if (pendingShareId.equals(event.shareId)) {
                    showToast(event.message);
                }
            } else {
                // 失败
                if (pendingShareId.equals(event.shareId)) {
                    showToastRes(R.string.error_toast_data_json);
                }
            }
        } else {
            // 失败
            if (null == event.result || TextUtils.isEmpty(event.result.message)) {
                if (pendingShareId.equals(event.shareId)) {
                    showToastRes(R.string.error_toast_data_json);
                }
            } else {
                if (pendingShareId.equals(event.shareId)) {
                    showToast(event.result.message);
                }
            }
        }
        pendingShareId = ""; // reset
    }

    public void onEvent(SendPostSuccess event) {
        // A newly sent post triggers a reload from page 1 that replaces the list.
        page = 1;
        requestList(true);
    }

    public void onEvent(AddCollectEvent event) {
        if (event.code == AddCollectEvent.ADD_SUCCESS) {
            // 收藏成功
            if (ResultCode.fromCode(this, event.result.code) == ResultCode.SUCCESS) {
                adapter.updateFavorite(true, event.id);
            }
        }
    }

    public void onEvent(DelCollectEvent event) {
        if (event.code == DelCollectEvent.DEL_SUCCESS) {
            // 取消成功
            if (ResultCode.fromCode(this, event.result.code) == ResultCode.SUCCESS) {
                adapter.updateFavorite(false, event.id);
            }
        }
    }
}
