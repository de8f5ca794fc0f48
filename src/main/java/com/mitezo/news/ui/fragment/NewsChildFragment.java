/*
 * Shows one news channel as a paged, pull-to-refresh list of cards with an optional focus-image
 * header, and opens the matching screen when a card is tapped. The Channel comes from the
 * arguments built by newInstance. Adapters are made in onCreate and outlive the views, which are
 * bound in initViews and cleared in onDestroyView. loadData, refresh, retry and end-of-list
 * scrolling all go through requestContents with the shared page counter. headerAdded records
 * whether the header is attached, and both the header holder and onItemClick's position arithmetic
 * depend on it.
 */
package com.mitezo.news.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mitezo.news.theme.Theme;
import com.mitezo.news.theme.ThemeListener;
import com.mitezo.news.theme.ThemeManager;
import com.mitezo.news.util.AppLogger;
import com.mitezo.news.util.DeepLinkHelper;
import com.mitezo.news.util.NetworkUtils;
import com.mitezo.news.data.constant.ApiUrls;
import com.mitezo.news.data.constant.ChannelType;
import com.mitezo.news.data.request.NewsRequestParams;
import com.mitezo.news.data.model.Channel;
import com.mitezo.news.data.model.card.ADAppCard;
import com.mitezo.news.data.model.card.ADImageTextCard;
import com.mitezo.news.data.model.card.ADTextCard;
import com.mitezo.news.data.model.card.BaseCard;
import com.mitezo.news.data.model.card.SingleImageCard;
import com.mitezo.news.data.model.card.TextCard;
import com.mitezo.news.manager.AdManager;
import com.mitezo.news.manager.DownloadManager;
import com.mitezo.news.ui.CusWebViewActivity;
import com.mitezo.news.ui.ImagePageActivity;
import com.mitezo.news.ui.NewsPageActivity;
import com.mitezo.news.ui.NewsTopicActivity;
import com.mitezo.news.ui.VideoPageActivity;
import com.mitezo.news.ui.adapter.NewsContentsAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 所有新闻子频道(列表)
 */
public class NewsChildFragment extends BaseChannelFragment implements SwipeRefreshLayout.OnRefreshListener,
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener, ThemeListener {

    private static final String ARG_CHANNEL_ID = "extra_channel_id";
    private static final String ARG_CHANNEL = "extra_channel";

    @Bind(2131492981)
    SwipeRefreshLayout mSwipeLayout;
    @Bind(2131492982)
    ListView mListView;

    /**
     * 刷新焦点图ViewHolder
     */
    NewsChildFragment$FocusImagesHeader focusHeader;
    /**
     * Read from the arguments in createContentView; until then getChannelId falls back to the
     * stored id.
     */
    private Channel channel;
    NewsContentsAdapter contentsAdapter;
    FocusImageAdapter focusAdapter;
    /**
     * 焦点图Header
     */
    private View focusHeaderView;

    private com.a.a.a.a_2 delayHandler = new com.a.a.a.a_2();

    /**
     * True while focusHeaderView is attached to mListView; reset when a view is created or
     * destroyed, since a fresh ListView has no header.
     */
    private boolean headerAdded = false;

    /**
     * Page sent with each request; reset to 1 on view creation, reload, refresh and retry.
     */
    int page = 1;

    /**
     * The id is stored apart from the Parcelable channel so getChannelId can answer before the
     * channel is unpacked.
     */
    public static NewsChildFragment newInstance(Channel channel) {
        Bundle args = new Bundle();
        args.putInt(ARG_CHANNEL_ID, channel.getId());
        args.putParcelable(ARG_CHANNEL, channel);
        NewsChildFragment fragment = new NewsChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getChannelId() {
        // If neither the channel nor the id argument is present, the fragment's hashCode is
        // returned.
        return channel != null ? channel.getId() : getArguments().getInt(ARG_CHANNEL_ID, hashCode());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Adapters last as long as the fragment, so loaded rows reappear when the view is
        // recreated; focusAdapter must exist before initViews builds the header holder.
        contentsAdapter = new NewsContentsAdapter(context);
        contentsAdapter.setShowChannel(false);
        focusAdapter = new FocusImageAdapter(this);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each new view starts from page 1 without a header; the arguments must hold a channel,
        // since it is dereferenced at once.
        channel = getArguments().getParcelable(ARG_CHANNEL);
        page = 1;
        headerAdded = false;
        AppLogger.info("========createView:" + channel.getId());
        return inflater.inflate(2130903092, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Theme callbacks arrive only between onResume and onPause.
        ThemeManager.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ThemeManager.getInstance().unregister(this);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this, rootView);

        setupRefresh();

        // The header view must be inflated before the holder is built, because its constructor may
        // already call addFocusHeader, which attaches focusHeaderView.
        focusHeaderView = LayoutInflater.from(context).inflate(2130903160, mListView, false);
        focusHeader = new NewsChildFragment$FocusImagesHeader(this, focusHeaderView);

        View footerView = LayoutInflater.from(context).inflate(2130903153, mListView, false);
        // Added before setAdapter, the only order older platform versions accept for footer views.
        mListView.addFooterView(footerView);

        mListView.setAdapter(contentsAdapter);
        mListView.setOnScrollListener(this);
        mListView.setOnItemClickListener(this);

        // The loading view is shown only when the base class reports an empty, loading state and
        // the adapter has no rows.
        if (isEmptyAndLoading() && contentsAdapter.getCount() == 0) {
            showLoadingView();
        }
    }

    @Override
    public void onDestroyView() {
        // The fragment keeps no references to the destroyed layout; headerAdded goes false because
        // the next ListView starts without the header.
        mSwipeLayout = null;
        mListView = null;
        focusHeaderView = null;
        headerAdded = false;
        focusHeader = null;
        super.onDestroyView();
    }

    private void setupRefresh() {
        if (mSwipeLayout != null) {
            mSwipeLayout.setOnRefreshListener(this);
            mSwipeLayout.setColorSchemeResources(
                    android.R.color.holo_blue_bright,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light,
                    android.R.color.holo_green_light);
        }
    }

    @Override
    public void onRefresh() {
        if (checkNetwork()) {
            page = 1;
            requestContents(true);
        }
    }

    @Override
    protected LoadMode getLoadMode() {
        return LoadMode.WHEN_CREATED;
    }

    @Override
    protected void loadData() {
        // Empty list: full loading view and an immediate request. With rows shown, only the
        // spinner runs and reloadPage is handed to delayHandler with the medium animation time.
        // Offline with rows leaves the list alone.
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (contentsAdapter.getDataCount() <= 0) {
                showLoading();
                requestContents(true);
            } else {
                // The layout may already be gone when this runs, which is why each mSwipeLayout
                // access here is null-checked.
                if (mSwipeLayout != null) {
                    mSwipeLayout.setRefreshing(true);
                }
                delayHandler.a(() -> reloadPage(), getResources().getInteger(android.R.integer.config_mediumAnimTime));
            }
        } else if (contentsAdapter.getDataCount() <= 0) {
            showEmptyView();
        }
    }

    final void reloadPage() {
        page = 1;
        requestContents(true);
    }

    /**
     * Sends channel id, page and page size 20; isRefresh is false only for the next-page request
     * from loadMoreIfAtEnd.
     */
    private void requestContents(boolean isRefresh) {
        AppLogger.info("========reqContents:" + channel.getId());
        Map<String, String> params = new HashMap<>();
        params.put("chanId", "" + channel.getId());
        params.put("page", "" + page);
        params.put("pcount", "20");

        new ContentsRequest(this, 1, ApiUrls.NEWS_CONTENTS,
                new NewsRequestParams(), "", params, isRefresh).send();
    }

    @Override
    public void showEmptyView() {
        // Existing cards stay visible on a failed load; the empty view appears only for an empty
        // list.
        if (contentsAdapter.getDataCount() <= 0) {
            super.showEmptyView();
        }
    }

    @Override
    public void onRetryError() {
        // Both retry paths restart at page 1 with the full loading view; offline they only show a
        // toast.
        if (NetworkUtils.isNetworkAvailable(context)) {
            page = 1;
            showLoading();
            requestContents(true);
        } else {
            showToast(2131034243);
        }
    }

    @Override
    public void onRetryEmpty() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            page = 1;
            showLoading();
            requestContents(true);
        } else {
            showToast(2131034243);
        }
    }

    /**
     * 检测网络状态
     */
    private boolean checkNetwork() {
        // When offline, onLoadFailed goes to delayHandler with 200; the caller sends a request
        // only if this returns true.
        boolean connected = NetworkUtils.isNetworkAvailable(context);
        if (!connected) {
            delayHandler.a(() -> onLoadFailed(), 200);
        }
        return connected;
    }

    /**
     * Resets the spinner and the adapter's loading flag so a later refresh or scroll can start
     * again.
     */
    final void onLoadFailed() {
        showToast(2131034243);
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
        }
        contentsAdapter.setLoading(false);
    }

    final void addFocusHeader() {
        if (!headerAdded) {
            // Below KitKat a header can be added only while no adapter is set, so the adapter is
            // detached around addHeaderView and then reattached.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                mListView.setAdapter(null);
            }
            mListView.addHeaderView(focusHeaderView);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                mListView.setAdapter(contentsAdapter);
            }
            headerAdded = true;
        }
    }

    final void removeFocusHeader() {
        // Detaches only a header this fragment attached, so repeated calls do nothing.
        if (headerAdded) {
            mListView.removeHeaderView(focusHeaderView);
            headerAdded = false;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Positions here include the header and footer rows, but contentsAdapter.getCount() does
        // not. Example: header, 20 cards and footer give rows 0 to 21, and the check passes once
        // row 19, the nineteenth card, is visible.
        if (scrollState == SCROLL_STATE_IDLE &&
                absListView.getFirstVisiblePosition() > 0 &&
                absListView.getLastVisiblePosition() >= contentsAdapter.getCount() - 1) {
            loadMoreIfAtEnd();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    private void loadMoreIfAtEnd() {
        // The loading flag is set before sending so further idle events cannot start a duplicate
        // page request; onLoadFailed clears it.
        if (contentsAdapter.hasMore() && !contentsAdapter.isLoading()) {
            contentsAdapter.setLoading(true);
            requestContents(false);
        }
    }

    @Override
    public void onDestroy() {
        // The layout may already be cleared by onDestroyView, hence the null check.
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // ListView positions count the header row, so one is subtracted to index the adapter. Any
        // position at or past the data count, such as the footer, asks for the next page. Example:
        // with a header and 20 cards, the footer is position 21, which becomes 20.
        if (headerAdded) {
            position--;
        }
        if (position >= contentsAdapter.getDataCount()) {
            loadMoreIfAtEnd();
        } else {
            BaseCard baseCard = contentsAdapter.getItem(position);
            if (baseCard != null) {
                // Each card type code picks a destination and codes not listed are ignored; the
                // casts require the card's class to match its type code.
                switch (baseCard.getCardType()) {
                    case 1001:
                        NewsPageActivity.start(context, baseCard.getId(), ((TextCard) baseCard).getContentUrl(),
                                baseCard.getTitle());
                        break;
                    case 1002:
                        NewsPageActivity.start(context, baseCard.getId(), ((SingleImageCard) baseCard).getContentUrl(),
                                baseCard.getTitle());
                        break;
                    case 1003:
                        ImagePageActivity.start(context, baseCard.getId(), ChannelType.Images.id);
                        break;
                    case 1004:
                        VideoPageActivity.start(context, baseCard.getId(), ChannelType.Videos.id);
                        break;
                    case 1100:
                        NewsTopicActivity.start(context, baseCard.getId(), baseCard.getTitle());
                        break;
                    case 9001:
                        CusWebViewActivity.start(context, ((ADImageTextCard) baseCard).getUrl(), "");
                        // Ad cards also report the click through AdManager after the page is
                        // opened.
                        AdManager.stance.reportClick(baseCard.getId());
                        break;
                    case 9002:
                        CusWebViewActivity.start(context, ((ADTextCard) baseCard).getUrl(), "");
                        AdManager.stance.reportClick(baseCard.getId());
                        break;
                    case 9003:
                        String url = ((ADAppCard) baseCard).getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            if (url.startsWith("dznews://")) {
                                DeepLinkHelper.open(context, url.substring("dznews://".length()));
                            } else {
                                DownloadManager.getInstance(context).download(url, ((ADAppCard) baseCard).getName());
                            }
                        } else {
                            showToast(2131034176);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onDataChanged(Theme theme) {
        // Rows are redrawn for the new theme; the header holder is null between onDestroyView and
        // the next initViews.
        contentsAdapter.notifyDataSetChanged();
        if (focusHeader != null) {
            focusHeader.applyStyles();
        }
    }

}
