/*
 * Shows the user's collected videos in a pull-to-refresh list. initViews binds the views and sets
 * up the adapter. Pull-to-refresh, retry, reload, scrolling to the end and the first loadData all
 * call loadVideos, except that loadData queues a delayed VideoReloadTask when items are already
 * shown. loadVideos builds a paged request for the collect list and passes it to VideoListRequest
 * with this fragment. The shared page counter and the adapter's data count choose the path. While
 * started, the fragment receives DelCollectEvent to drop deleted cards, and setEditMode switches
 * the adapter's edit mode.
 */
package com.mitezo.news.ui.fragment.collect;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.common.os.handler.TaskQueue;
import com.mitezo.news.R;
import com.mitezo.news.util.AppLogger;
import com.mitezo.news.util.NetworkUtils;
import com.mitezo.news.data.constant.ApiUrls;
import com.mitezo.news.data.constant.ChannelType;
import com.mitezo.news.data.constant.ContentType;
import com.mitezo.news.data.constant.ResultCode;
import com.mitezo.news.data.parser.ChannelRequestBody;
import com.mitezo.news.event.DelCollectEvent;
import com.mitezo.news.manager.EventBusManager;
import com.mitezo.news.manager.RequestParamsHelper;
import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.ui.VideoPageActivity;
import com.mitezo.news.ui.adapter.VideoContentsAdapter;
import com.mitezo.news.ui.fragment.BaseFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 收藏的视频列表
 */
public class CollectVideoFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener {

    /**
     * Assigned by ButterKnife.bind in initViews and set to null by the binder's unbind.
     */
    @Bind(R.id.scp_news_list)
    SwipeRefreshLayout mSwipeLayout;

    @Bind(R.id.list_view)
    ListView mListView;

    /**
     * Holds this fragment's delayed tasks: the reload queued by loadData and the offline check
     * queued by checkNetwork.
     */
    private TaskQueue taskQueue = new TaskQueue(); // 任务队列

    /**
     * Page number sent with each request. createView and every refresh, retry and reload path
     * reset it to 1, while loadMore sends the current value.
     */
    int page = 1;
    /**
     * Created in initViews. Most methods use it without a null check, so they must run after
     * initViews.
     */
    VideoContentsAdapter videoAdapter;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        // Resets the page so a recreated view starts from the first page.
        page = 1;
        View view = inflater.inflate(R.layout.fragment_news_list, container,
                false);
        return view;
    }

    @Override
    public void initViews() {
        // Must run before setupSwipeLayout and the list setup, because it assigns mSwipeLayout and
        // mListView.
        ButterKnife.bind(this, rootView);

        setupSwipeLayout();

        videoAdapter = new VideoContentsAdapter(context);
        videoAdapter.setShowFooter(false);
        mListView.setAdapter(videoAdapter);
        mListView.setOnScrollListener(this);
        mListView.setOnItemClickListener(this);
    }

    private void setupSwipeLayout() {
        // 下拉刷新控件
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light, android.R.color.holo_red_light,
                android.R.color.holo_green_light);
    }

    // ###########################下拉刷新###########################
    @Override
    public void onRefresh() {
        // When offline, checkNetwork queues a VideoNetworkCheckTask with a delay of 200, and no
        // request is sent.
        if (checkNetwork()) {
            page = 1;
            loadVideos(true);
        }
    }

    /**
     * 加载数据
     */
    @Override
    protected void loadData() {
        if (NetworkUtils.isNetworkConnected(context)) {
            // With an empty list, the loading state is shown and a request starts at once. page is
            // not reset here.
            if (videoAdapter.getDataCount() <= 0) {//没有数据
                showLoading();
                loadVideos(true);
            } else {
                // With items shown, the spinner appears and the reload is queued after the
                // platform's medium animation time.
                mSwipeLayout.setRefreshing(true);
                taskQueue.addTask(VideoReloadTask.create(this),
                        getResources()
                                .getInteger(
                                        android.R.integer.config_mediumAnimTime));
            }
        } else {
            // Offline with no items shows the empty view. Offline with items keeps the list as it
            // is.
            if (videoAdapter.getDataCount() <= 0) {
                showEmptyView();
            }
        }
    }

    /**
     * Forces a reload of the current page without resetting page.
     */
    final void reload() {
        loadVideos(true);
    }

    /**
     * 请求收藏的视频
     */
    private void loadVideos(boolean forceRefresh) {
        // Example: with page 2 the map holds type set to the video content type value, page "2"
        // and pcount "20". The common parameters are added next.
        Map<String, String> data = new HashMap<>();
        data.put("type", "" + ContentType.VIDEOS.value);
        data.put("page", "" + page);
        data.put("pcount", "20");

        RequestParamsHelper.addCommonParams(data, true);
        // The map is logged after the common parameters are added, so the full request appears in
        // the log.
        AppLogger.debug(data.toString());
        // forceRefresh is false only for calls from loadMore.
        new VideoListRequest(this, 1, ApiUrls.COLLECT_LIST,
                new ChannelRequestBody(), "", data, forceRefresh)
                .execute();
    }

    @Override
    public void showEmptyView() {
        // The guard applies to every caller, so loaded items are never hidden behind the empty
        // view.
        if (videoAdapter.getDataCount() <= 0) {//没有数据
            super.showEmptyView();
        }
    }

    @Override
    public void onRetryClick() {
        // If offline, only a toast appears, and the list and page are left unchanged.
        if (NetworkUtils.isNetworkConnected(context)) {
            page = 1;
            showLoading();
            loadVideos(true);
        } else {
            showToast(R.string.toast_no_network);
        }
    }

    @Override
    public void onReloadClick() {
        // Same steps as onRetryClick: page 1, loading state, then a forced request.
        if (NetworkUtils.isNetworkConnected(context)) {
            page = 1;
            showLoading();
            loadVideos(true);
        } else {
            showToast(R.string.toast_no_network);
        }
    }

    /**
     * 检查网络是否已连接
     *
     * @return true代表已连接，否则为未连接
     */
    private boolean checkNetwork() {
        boolean isConnected = NetworkUtils.isNetworkConnected(context);
        if (!isConnected) {
            taskQueue.addTask(VideoNetworkCheckTask.create(this), 200);
        }
        return isConnected;
    }

    /**
     * 加载失败
     */
    final void showLoadError() {
        // Clears the pull spinner and the adapter's loading-more flag, so later loads are not
        // blocked.
        showToast(R.string.toast_no_network);
        mSwipeLayout.setRefreshing(false);
        videoAdapter.setLoadingMore(false);
    }

    // ###########################加载更多###########################
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The check runs only when scrolling stops.
        if (scrollState == SCROLL_STATE_IDLE) {
            // If the first row is still visible, no more is loaded. A list that fits entirely on
            // screen never loads more by scrolling.
            if (view.getFirstVisiblePosition() <= 0) return;

            // Example: with getCount 11 and the last visible position 10, 10 >= 10 is true, so
            // loadMore runs.
            if (view.getLastVisiblePosition() >= videoAdapter.getCount() - 1) {
                loadMore();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    private void loadMore() {
        // isLoading prevents overlapping requests, and hasMore stops requests once the adapter
        // reports no further data.
        if (videoAdapter.hasMore() && !videoAdapter.isLoading()) {
            videoAdapter.setLoadingMore(true);
            loadVideos(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so delete events posted while the fragment
        // is stopped are not received here.
        EventBusManager.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusManager.unregister(this);
    }

    @Override
    public void onDestroy() {
        // Stops the spinner before the base class destroys the fragment.
        mSwipeLayout.setRefreshing(false);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or beyond the data count are rows after the data items. Tapping one
        // triggers loadMore instead of opening a video.
        if (position >= videoAdapter.getDataCount()) {
            loadMore();
        } else if (position >= videoAdapter.getDataCount()) {
            loadMore();
        } else {
            // Opens the video page for the tapped item's id, using the Videos channel value.
            VideoPageActivity.start(context,
                    videoAdapter.getItem(position).getId(),
                    ChannelType.Videos.value);
        }
    }

    // ####################################事件处理####################################
    // 删除收藏
    public void onEvent(DelCollectEvent event) {
        ((BaseActivity) context).dismissProgress();
        // event.code 0 means the delete call completed. The server result then decides: SUCCESS
        // removes the card by id, ERROR_CODE shows the server message, and anything else does
        // nothing. A non-zero event.code shows the delete-failure toast.
        if (event.code == 0) {
            ResultCode code = ResultCode.fromCode(context, event.result.code);
            if (code == ResultCode.SUCCESS) {
                if (videoAdapter != null) {
                    videoAdapter.removeCardById(event.id);
                }
            } else if (code == ResultCode.ERROR_CODE) {
                showToast(event.result.message);
            }
        } else {
            showToast(R.string.toast_delete_fail);
        }
    }

// ####################################其它操作####################################

    public void setEditMode(boolean mode) {
        // The null check allows this to be called before initViews has created the adapter.
        if (videoAdapter != null) {
            videoAdapter.setEditMode(mode);
        }
    }
}
