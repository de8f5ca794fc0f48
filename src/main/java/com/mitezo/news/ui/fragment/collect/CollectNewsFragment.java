/*
 * Shows a paged list of news cards with pull-to-refresh, load-more at the list's end, retry from
 * the error and empty states, and an optional focus-image header carousel. loadData sends the
 * page, a page size of 20 and the common request parameters; refresh and both retries reset the
 * page to 1 first, while load-more marks the adapter as loading. The headerAdded flag tracks
 * whether the header is in the list, and click positions are shifted by it. Clicks open a screen
 * chosen by the card's type code.
 */
package com.mitezo.news.ui.fragment.collect;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.common.util.handler.Handler;
import com.mitezo.news.R;
import com.mitezo.news.data.constant.ApiUrls;
import com.mitezo.news.data.constant.ChannelType;
import com.mitezo.news.data.constant.ContentType;
import com.mitezo.news.data.constant.ResultCode;
import com.mitezo.news.data.model.FocusImage;
import com.mitezo.news.data.model.card.ADAppCard;
import com.mitezo.news.data.model.card.ADImageTextCard;
import com.mitezo.news.data.model.card.ADTextCard;
import com.mitezo.news.data.model.card.BaseCard;
import com.mitezo.news.data.model.card.SingleImageCard;
import com.mitezo.news.data.model.card.TextCard;
import com.mitezo.news.data.parser.NewsRequestParams;
import com.mitezo.news.event.DelCollectEvent;
import com.mitezo.news.manager.AdManager;
import com.mitezo.news.manager.DownloadManager;
import com.mitezo.news.manager.EventBusManager;
import com.mitezo.news.manager.RequestParamsHelper;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.ui.CusWebViewActivity;
import com.mitezo.news.ui.ImagePageActivity;
import com.mitezo.news.ui.NewsPageActivity;
import com.mitezo.news.ui.NewsTopicActivity;
import com.mitezo.news.ui.VideoPageActivity;
import com.mitezo.news.ui.adapter.FocusPagerAdapter;
import com.mitezo.news.ui.adapter.NewsContentsAdapter;
import com.mitezo.news.ui.fragment.BaseFragment;
import com.mitezo.news.ui.widget.RoundPointersLineView;
import com.mitezo.news.util.AppLogger;
import com.mitezo.news.util.DeepLinkHelper;
import com.mitezo.news.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectNewsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	@Bind(R.id.swipe_life)
	SwipeRefreshLayout mSwipeLayout;
	@Bind(R.id.list_view)
	ListView mListView;

	NewsContentsAdapter newsAdapter;

	/**
	 * Inflated once in initView with the list as parent but not attached; addFocusHeader and
	 * removeFocusHeader attach and detach this same view.
	 */
	private View headerView;
	FocusImagesHeader focusHeader;
	private Handler handler = new Handler();

	int page = 1;

	private boolean headerAdded = false;

	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		page = 1;
		// Reset together with page because a newly created view's list starts without the header.
		headerAdded = false;
		return inflater.inflate(R.layout.fragment_simple_list_view, container, false);
	}

	@Override
	public void initView() {
		ButterKnife.bind(this, rootView);

		setupSwipeLayout();

		headerView = LayoutInflater.from(activity).inflate(R.layout.layout_news_focus_pager, mListView, false);
		focusHeader = new FocusImagesHeader(headerView);

		newsAdapter = new NewsContentsAdapter(activity);
		newsAdapter.setShowFooter(false);
		mListView.setAdapter(newsAdapter);
		mListView.setOnScrollListener(this);
		mListView.setOnItemClickListener(this);
	}

	private void setupSwipeLayout() {
		mSwipeLayout.setOnRefreshListener(this);
		mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light,
				android.R.color.holo_green_light);
	}

	@Override
	public void onRefresh() {
		// When offline, checkNetwork schedules showLoadError, which stops the spinner the swipe
		// started, and no request goes out.
		if (checkNetwork()) {
			page = 1;
			loadData(true);
		}
	}

	@Override
	protected void lazyLoad() {
		if (NetworkUtils.isConnected(activity)) {
			// An empty list gets the full loading state. Otherwise the spinner shows and the
			// reload waits the platform's medium animation time, keeping the current cards on
			// screen.
			if (newsAdapter.getDataSize() <= 0) {
				showLoading();
				loadData(true);
			}
			else {
				mSwipeLayout.setRefreshing(true);
				handler.postDelayed(() -> reload(), getResources().getInteger(android.R.integer.config_mediumAnimTime));
			}
		}
		else if (newsAdapter.getDataSize() <= 0) {
			showEmptyView();
		}
	}

	final void reload() {
		loadData(true);
	}

	private void loadData(boolean refresh) {
		Map<String, String> params = new HashMap<>();
		params.put("type", ContentType.NEWS.code + "");
		params.put("page", page + "");
		params.put("pcount", "20");
		// Shared parameters are added on top of type, page and pcount, and the finished map is
		// logged before the request is built.
		RequestParamsHelper.addCommonParams(params, true);
		AppLogger.log(params.toString());
		new NewsRequest(this, 1, ApiUrls.LIST_URL, new NewsRequestParams(), "", params, refresh).execute();
	}

	@Override
	public void showEmptyView() {
		if (newsAdapter.getDataSize() <= 0) {
			super.showEmptyView();
		}
	}

	@Override
	public void onErrorRetry() {
		if (NetworkUtils.isConnected(activity)) {
			page = 1;
			showLoading();
			loadData(true);
		}
		else {
			showToast(R.string.app_error_network);
		}
	}

	@Override
	public void onEmptyRetry() {
		if (NetworkUtils.isConnected(activity)) {
			page = 1;
			showLoading();
			loadData(true);
		}
		else {
			showToast(R.string.app_error_network);
		}
	}

	private boolean checkNetwork() {
		// Returns at once; when offline, the error toast, spinner stop and loading-flag clear
		// follow 200 ms later.
		boolean connected = NetworkUtils.isConnected(activity);
		if (!connected) {
			handler.postDelayed(() -> showLoadError(), 200);
		}
		return connected;
	}

	final void showLoadError() {
		showToast(R.string.app_error_network);
		mSwipeLayout.setRefreshing(false);
		newsAdapter.setLoading(false);
	}

	/**
	 * Adds the header at most once. Below API level 19, ListView rejects addHeaderView after
	 * setAdapter, so the adapter is detached around the call and then set again.
	 */
	final void addFocusHeader() {
		if (!headerAdded) {
			if (Build.VERSION.SDK_INT < 19) {
				mListView.setAdapter(null);
			}
			mListView.addHeaderView(headerView);
			if (Build.VERSION.SDK_INT < 19) {
				mListView.setAdapter(newsAdapter);
			}
			headerAdded = true;
		}
	}

	final void removeFocusHeader() {
		if (headerAdded) {
			mListView.removeHeaderView(headerView);
			headerAdded = false;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Load-more needs the scroll to stop away from the top with the last visible position at
		// the adapter's last index, for example 19 when getCount is 20.
		if (scrollState == SCROLL_STATE_IDLE && view.getFirstVisiblePosition() > 0) {
			if (view.getLastVisiblePosition() >= newsAdapter.getCount() - 1) {
				loadMore();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	private void loadMore() {
		if (newsAdapter.hasMore()
				&& !newsAdapter.isLoading()) {
			newsAdapter.setLoading(true);
			loadData(false);
		}
	}

	/**
	 * Holds the header's bound views and drives the carousel: setImages stores the list and builds
	 * one page per image, and page changes keep the title and pointer line in step.
	 */
	class FocusImagesHeader implements ViewPager.OnPageChangeListener {
		@Bind(R.id.header_title)
		TextView titleTxt;
		@Bind(R.id.header_round_line_view)
		RoundPointersLineView roundLineView;
		@Bind(R.id.header_viewpager)
		ViewPager imagesPager;

		FocusPagerAdapter pagerAdapter;
		List<FocusImage> images;

		public FocusImagesHeader(View view) {
			ButterKnife.bind(this, view);

			setupPager();
		}

		private void setupPager() {
			pagerAdapter = new FocusPagerAdapter();
			imagesPager.setAdapter(pagerAdapter);
			imagesPager.setOnPageChangeListener(this);
		}

		/**
		 * images must be non-null; the list is kept by reference and indexed again by
		 * onPageSelected.
		 */
		public void setImages(List<FocusImage> images) {
			this.images = images;
			renderImages();
		}

		private void renderImages() {
			int count = images.size();
			List<View> imageViews = new ArrayList<>();
			// The pointer line is sized to the image count with the first pointer selected, which
			// matches the first title set below.
			roundLineView.setup(count, 0);
			for (int i = 0; i < count; i++) {
				FocusImage focusImage = images.get(i);
				if (i == 0) {
					titleTxt.setText(focusImage.title);
				}
				ImageView imageView = (ImageView) LayoutInflater.from(activity).inflate(R.layout.layout_pager_image_item, container, false);
				ImageLoader.load(activity, focusImage.image, imageView);
				imageViews.add(imageView);
			}
			// Replaces the pager's pages with the new views in image order, so page i shows image
			// i and onPageSelected can index the list directly.
			pagerAdapter.setViews(imageViews);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			FocusImage focusImage = images.get(position);
			titleTxt.setText(focusImage.title);
			roundLineView.select(position);
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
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
	public void onDestroy() {
		mSwipeLayout.setRefreshing(false);
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// While attached, the header occupies position 0, so a tap on the first card arrives as 1
		// and becomes 0 here.
		if (headerAdded) {
			position--;
		}
		// Positions at or past the data size are not cards, so a tap there asks for more.
		if (position >= newsAdapter.getDataSize()) {
			loadMore();
		}
		else {
			BaseCard card = newsAdapter.getItem(position);
			if (card != null) {
				// The type code picks the subclass each case casts to and the screen it opens;
				// codes without a case do nothing.
				switch (card.getCardType()) {
					case 1001: {
						TextCard textCard = (TextCard) card;
						NewsPageActivity.start(activity, card.getId(), textCard.getContentUrl(), card.getTitle());
					}
					break;
					case 1002: {
						SingleImageCard imageCard = (SingleImageCard) card;
						NewsPageActivity.start(activity, card.getId(), imageCard.getContentUrl(), card.getTitle());
					}
					break;
					case 1003: {
						ImagePageActivity.start(activity, card.getId(), ChannelType.Images.code);
					}
					break;
					case 1004: {
						VideoPageActivity.start(activity, card.getId(), ChannelType.Videos.code);
					}
					break;
					case 1100: {
						NewsTopicActivity.start(activity, card.getId(), card.getTitle());
					}
					break;
					// Ad cards open their URL in the in-app web view and report the click by card
					// id.
					case 9001: {
						ADImageTextCard adCard = (ADImageTextCard) card;
						CusWebViewActivity.start(activity, adCard.getUrl(), "");
						AdManager.stance.reportClick(card.getId());
					}
					break;
					case 9002: {
						ADTextCard adCard = (ADTextCard) card;
						CusWebViewActivity.start(activity, adCard.getUrl(), "");
						AdManager.stance.reportClick(card.getId());
					}
					break;
					case 9003: {
						ADAppCard adCard = (ADAppCard) card;
						String url = adCard.getUrl();
						// An empty URL shows an error toast. A URL with the custom scheme prefix
						// has that prefix stripped and the rest passed to DeepLinkHelper; any
						// other URL is downloaded under the ad's name.
						if (!TextUtils.isEmpty(url)) {
							if (url.startsWith("dznews://")) {
								int length = "dznews://".length();
								DeepLinkHelper.open(activity, url.substring(length));
							}
							else {
								DownloadManager.getInstance(activity).download(url, adCard.getName());
							}
						}
						else {
							showToast(R.string.ad_url_error);
						}
					}
					break;
				}
			}
		}
	}

	public void setLoadMoreEnabled(boolean enabled) {
		if (newsAdapter != null) {
			newsAdapter.setLoadMoreEnabled(enabled);
		}
	}

	/**
	 * Hides the host's progress, which requires a BaseActivity. With event code 0, SUCCESS
	 * refreshes the card's favorite mark by id, ERROR_CODE toasts the server message, and other
	 * results do nothing; any other event code shows the failure toast.
	 */
	public void onEvent(DelCollectEvent event) {
		((BaseActivity) activity).hideProgress();
		if (event.code == 0) {
			ResultCode resultCode = ResultCode.fromCode(activity, event.result.code);
			if (resultCode == ResultCode.SUCCESS) {
				if (newsAdapter != null) {
					newsAdapter.updateFavoriteState(event.id);
				}
			}
			else if (resultCode == ResultCode.ERROR_CODE) {
				showToast(event.result.message);
			}
		}
		else {
			showToast(R.string.del_collect_failed);
		}
	}
}
