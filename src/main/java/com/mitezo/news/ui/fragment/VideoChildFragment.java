/*
 * Lists the videos of one channel with pull-to-refresh, a footer row and paged loading. The
 * channel travels in the arguments Bundle from newInstance and is read back in
 * onCreateContentView, so requestChannelVideos needs the view to have been created first.
 * loadData, refresh, retry and load-more all call requestChannelVideos with the shared page
 * counter. Tapping a row opens VideoPageActivity, a tap on the footer loads more, and while
 * resumed the list redraws on theme changes.
 */
package com.mitezo.news.ui.fragment;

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

import com.common.util.handler.QueueRequestContext;
import com.mitezo.news.R;
import com.mitezo.news.data.constant.ApiUrls;
import com.mitezo.news.data.constant.ChannelType;
import com.mitezo.news.data.model.Channel;
import com.mitezo.news.data.request.ChannelRequestBody;
import com.mitezo.news.theme.Theme;
import com.mitezo.news.theme.ThemeListener;
import com.mitezo.news.theme.ThemeManager;
import com.mitezo.news.ui.VideoPageActivity;
import com.mitezo.news.ui.adapter.VideoContentsAdapter;
import com.mitezo.news.util.AppLogger;
import com.mitezo.news.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class VideoChildFragment extends BaseChannelFragment implements
		SwipeRefreshLayout.OnRefreshListener,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener, ThemeListener {

    private QueueRequestContext requestQueue = new QueueRequestContext();

	@Bind(R.id.video_content_swipe_layout) SwipeRefreshLayout mSwipeLayout;
	@Bind(R.id.video_content_listview) ListView mListView;

	VideoContentsAdapter adapter;

	private Channel channel;
	int page = 1;

	/**
	 * Stores the id both on its own and inside the parcelable channel, so getChannelId works
	 * before the channel is unpacked.
	 */
	public static VideoChildFragment newInstance(Channel channel) {
		Bundle args = new Bundle();
		args.putInt("extra_channel_id", channel.getId());
		args.putParcelable("extra_channel", channel);

		VideoChildFragment fragment = new VideoChildFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getChannelId() {
		// Before onCreateContentView the channel field is null, so the id comes from the
		// arguments. The fragment's hashCode is used only when the id key is absent.
		return channel != null ? channel.getId() : getArguments().getInt("extra_channel_id", hashCode());
	}

	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Requires arguments built by newInstance; channel.getId below needs the parcelable to be
		// present.
		channel = getArguments().getParcelable("extra_channel");
		// Resets paging each time the view is rebuilt, so a recreated view starts again from the
		// first page.
		page = 1;
		AppLogger.info("========createView:" + channel.getId());
		return inflater.inflate(R.layout.fragment_video_child, container, false);
	}

	@Override
	public void setupViews() {
		ButterKnife.bind(this, rootView);
		initSwipeLayout();

		adapter = new VideoContentsAdapter(activity);
		// The adapter's own load-more row is switched off; a list footer view is added instead.
		adapter.setLoadMoreEnabled(false);
		View footerView = LayoutInflater.from(activity).inflate(R.layout.list_layer_grid_view_footer, mListView, false);
		// The footer is added before setAdapter, which older Android versions require for footer
		// views.
		mListView.addFooterView(footerView);
		mListView.setAdapter(adapter);
		mListView.setOnScrollListener(this);
		mListView.setOnItemClickListener(this);
	}
	/*
	 * 布局各种监听接口
	 */
	private void initSwipeLayout()
	{
		mSwipeLayout.setOnRefreshListener(this);
		mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_orange_light, android.R.color.holo_red_light, android.R.color.holo_green_light);
	}


	@Override
	public void onRefresh() {
		boolean hasNet = checkNetworkAndRequest();
		if (hasNet) {
			page = 1;	// 重置
			requestChannelVideos(true);
		}
	}

	@Override
	protected void loadData() {
		boolean hasNet = NetworkUtils.isNetworkAvailable(activity);
		if (hasNet) {
			if (adapter.getDataCount() <= 0) {
				showLoading();
				requestChannelVideos(true);
			} else {
				mSwipeLayout.setRefreshing(true);
				// Keeps the existing videos visible under the swipe spinner and fetches after the
				// system medium animation time.
				requestQueue.postDelayed(VideoChildFetchRunnable.create(this),
						getResources().getInteger(android.R.integer.config_mediumAnimTime));
			}
		} else {
			if (adapter.getDataCount() <= 0) {
				showEmptyView();
			}
		}
	}

	final void reloadFirstPage() {
		page = 1;
		requestChannelVideos(true);
	}

	// 获取频道视频列表
	private void requestChannelVideos(boolean reload) {
		Map<String, String> params = new HashMap<>();
		// Sends the channel id with the page number and a fixed page size of 20.
		params.put("chanId", "" + channel.getId());
		params.put("page", "" + page);
		params.put("pcount", "20");  //pcount 每页个数

		// reload is true for first-page loads and false for load-more.
		new VideoChildRequest(this, 1, ApiUrls.VIDEO_CHANNEL_LIST,
				new ChannelRequestBody(), "", params, reload).send();
	}

	@Override
	public void showEmptyView() {
		if (adapter.getDataCount() <= 0) {
			super.showEmptyView();
		}
	}

	@Override
	public void onRetryClick() {
		boolean hasNet = NetworkUtils.isNetworkAvailable(activity);
		if (hasNet) {
			page = 1;
			showLoading();
			requestChannelVideos(true);
		} else {
			showToast(R.string.no_network_connection);
		}
	}

	@Override
	public void onErrorRetryClick() {
		boolean hasNet = NetworkUtils.isNetworkAvailable(activity);
		if (hasNet) {
			page = 1;
			showLoading();
			requestChannelVideos(true);
		} else {
			showToast(R.string.no_network_connection);
		}
	}

	private boolean checkNetworkAndRequest() {
		boolean hasNet = NetworkUtils.isNetworkAvailable(activity);
		if (!hasNet) {
			// The no-network runnable is posted 200 ms later instead of fetching.
			requestQueue.postDelayed(VideoChildNoNetworkRunnable.create(this), 200L);
		}
		return hasNet;
	}

	/**
	 * Stops the spinner and clears the loading flag so refresh and load-more can run again.
	 */
	final void onRequestFailed() {
		showToast(R.string.no_network_connection);
		mSwipeLayout.setRefreshing(false);
		adapter.setLoading(false);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 加载更多
		if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& (view.getFirstVisiblePosition() > 0)
				&& (view.getLastVisiblePosition()>=adapter.getCount()-1)){
			loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
	}

	private void loadMore() {
		// The loading flag blocks a second page request while one is in flight.
		if (adapter.hasMore() && !adapter.isLoading()) {
			adapter.setLoading(true);
			requestChannelVideos(false);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		ThemeManager.getInstance().addListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		ThemeManager.getInstance().removeListener(this);
	}

	@Override
	public void onDestroy() {
		mSwipeLayout.setRefreshing(false);
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions at or beyond the data count are the footer. For example, with 20 videos,
		// positions 0 to 19 open a video, and position 20 is the footer, which triggers load-more.
		if (position >= adapter.getDataCount()) {
			loadMore();
			return;
		}

		// Opens the tapped video by its id, tagged with the Videos channel type.
		VideoPageActivity.start(activity, adapter.getItem(position).getId(), ChannelType.Videos.value);
	}

	@Override
	public void onThemeChanged(Theme theme) {
		// Redraws every row so the visible items are rebuilt after a theme change.
		adapter.notifyDataSetChanged();
	}
}
