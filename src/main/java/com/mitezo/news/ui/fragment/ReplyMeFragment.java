/*
 * Shows a paged list of replies to the user's comments, with pull-to-refresh and load-more on
 * scroll. Through the BaseFragment hooks, onCreateContentView inflates the layout, setupViews
 * binds and wires the list, and loadData chooses between the full loading view for an empty list
 * and a delayed spinner refresh for a filled one. Refresh, retry and load-more all send a
 * ReplyMeRequest for the current page through requestComments. While started the fragment is on
 * the event bus and removes a comment when a DelCommentEvent reports success.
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
import com.mitezo.news.data.constant.ResultCode;
import com.mitezo.news.event.DelCommentEvent;
import com.mitezo.news.manager.EventBusManager;
import com.mitezo.news.manager.RequestParamsHelper;
import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.ui.adapter.CommentAdapter;
import com.mitezo.news.util.AppLogger;
import com.mitezo.news.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class ReplyMeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    /**
     * Holds the delayed fetch and no-network runnables posted by this fragment.
     */
    private QueueRequestContext requestQueue = new QueueRequestContext();

	@Bind(R.id.my_comment_swipe_layout) SwipeRefreshLayout mSwipeLayout;
	@Bind(R.id.my_comment_listview) ListView mListView;
	@Bind(R.id.slide_tab_divider) View mTopDivider;

	/**
	 * Page number sent to the server; refresh and both retry paths reset it to 1.
	 */
	int page = 1;
	CommentAdapter adapter;

	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_reply_me, container, false);
	}

	@Override
	public void setupViews() {
		ButterKnife.bind(this, rootView);
		initSwipeLayout();

		adapter = new CommentAdapter(activity);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);
		mListView.setOnScrollListener(this);

		mTopDivider.setBackgroundColor(getResources().getColor(R.color.input_comment_divider));
	}

	@Override
	public void onStart() {
		super.onStart();
		EventBusManager.register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBusManager.unregister(this);
	}

	@Override
	protected void loadData() {
		boolean hasNet = NetworkUtils.isNetworkAvailable(activity);
		if (hasNet) {
			// With nothing listed yet the full loading view is shown. Otherwise the existing list
			// stays visible under the swipe spinner, and the fetch is posted after the system
			// medium animation time.
			if (adapter.getDataCount() <= 0) {
				showLoading();
				requestComments(true);
			} else {
				mSwipeLayout.setRefreshing(true);
				requestQueue.postDelayed(ReplyMeFetchRunnable.create(this), getResources().getInteger(android.R.integer.config_mediumAnimTime));
			}
		} else {
			// Offline with data already listed, nothing changes and the old list stays on screen.
			if (adapter.getDataCount() <= 0) {
				showEmptyView();
			}
		}
	}

	final void reloadFirstPage() {
		requestComments(true);
	}


	/*
	 * 布局各种监听接口
	 */
	private void initSwipeLayout()
	{
		mSwipeLayout.setOnRefreshListener(this);
		mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_orange_light, android.R.color.holo_red_light, android.R.color.holo_green_light);
	}

	// 获取评论
	private void requestComments(boolean reload) {
		Map<String, String> params = new HashMap<>();
		params.put("page", "" + page);
		// Page size is fixed at 20 items.
		params.put("pcount", "20");  //pcount 每页个数
		RequestParamsHelper.addCommonParams(params, true);

		AppLogger.debug(params.toString());
		// reload is true for first-page loads and false for load-more.
		new ReplyMeRequest(this, 1, ApiUrls.COMMENT_REPLY_LIST, "data", params, reload).send();
	}

	@Override
	public void onRefresh() {
		// Without network nothing is fetched here; a no-network runnable is posted 200 ms later
		// instead.
		boolean hasNet = checkNetworkAndRequest();
		if (hasNet) {
			page = 1;
			requestComments(true);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 加载更多
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && (view.getFirstVisiblePosition() > 0) && (view.getLastVisiblePosition() >= adapter.getCount() - 1)) {
			loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Pull-to-refresh is enabled only while the top row is first visible, so a downward drag
		// in mid-list scrolls instead of refreshing.
		if (firstVisibleItem == 0) {
			mSwipeLayout.setEnabled(true);
		} else {
			mSwipeLayout.setEnabled(false);
		}
	}

	private void loadMore() {
		// The loading flag stops a second page request while one is in flight; onRequestFailed
		// clears it again.
		if (adapter.hasMore() && !adapter.isLoading()) {
			adapter.setLoading(true);
			requestComments(false);
		}
	}

	@Override
	public void onDestroy() {
		mSwipeLayout.setRefreshing(false);
		super.onDestroy();
	}

	@Override
	public void showEmptyView() {
		// The empty view appears only when nothing is listed, so a failed reload keeps existing
		// comments on screen.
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
			requestComments(true);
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
			requestComments(true);
		} else {
			showToast(R.string.no_network_connection);
		}

	}

	private boolean checkNetworkAndRequest() {
		boolean hasNet = NetworkUtils.isNetworkAvailable(activity);
		if (!hasNet) {
			requestQueue.postDelayed(ReplyMeNoNetworkRunnable.create(this), 200L);
		}
		return hasNet;
	}

	/**
	 * Stops the spinner and clears the loading flag so refresh and load-more can be tried again.
	 */
	final void onRequestFailed() {
		showToast(R.string.no_network_connection);
		mSwipeLayout.setRefreshing(false);
		adapter.setLoading(false);
	}

	public void onEvent(DelCommentEvent event) {
		((BaseActivity) activity).dismissLoading();
		// Code 0 means a server reply arrived, and its result code then decides: SUCCESS removes
		// the comment by id, ERROR_CODE shows the server's message, and other codes do nothing.
		// Any other event code shows the network-busy toast.
		if (event.code == 0) {
			ResultCode resultCode = ResultCode.fromCode(activity, event.result.resultCode);
			if (resultCode == ResultCode.SUCCESS) {
				// The adapter is null until setupViews has run.
				if (adapter != null) {
					adapter.removeComment(event.id);
				}
			} else if (resultCode == ResultCode.ERROR_CODE) {
				showToast(event.result.message);
			}
		} else {
			showToast(R.string.network_busy);
		}
	}

    /**
     * Passes the flag to the adapter's editable mode; does nothing before setupViews has created
     * the adapter.
     */
    public void setFooterVisible(boolean visible) {
        if (adapter != null)
            adapter.setEditable(visible);
    }
}
