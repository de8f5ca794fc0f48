/*
 * Screen listing the users the current user has blocked, with a button on each row to block or
 * unblock. Pages of 20 are requested with the current page counter. Pull-to-refresh resets the
 * counter to 1 and clears the list, and an idle scroll at the bottom appends the next page when
 * the adapter's flag allows. blockUser and unblockUser post the user id to separate endpoints. The
 * adapter's applyFilter and clearFilter then flip a single row's state and redraw the list.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.os.Bundle;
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

import com.android.volley.Request;
import com.badoo.mobile.util.WeakHandler;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.data.model.group.UserLevel;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.adapter.LoadMoreAdapter;
import com.mitezo.news.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 *  blocked list
 */
public class FilterListActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener,
        AbsListView.OnScrollListener {

    /**
     * blocked list adapter
     */
    public class BlockListAdapter extends LoadMoreAdapter<UserLevel> {
        /**
         * Created once from the adapter's context and reused for every row inflation.
         */
        LayoutInflater inflater;
        /**
         * The same object as FilterListActivity.this, kept as a field so it can be reached from
         * the adapter.
         */
        final FilterListActivity activity = FilterListActivity.this;

        public BlockListAdapter(Context context) {
            super(context);

            this.inflater = LayoutInflater.from(context);
        }

        /**
         * Marks the first loaded user with this id as not blocked, then redraws. A uid of 0
         * returns at once with no redraw. An id that matches no row, or a null item list, still
         * triggers notifyDataSetChanged.
         */
        public void clearFilter(int uid) {
            if (uid == 0) return;
            if (items != null) {
                for (UserLevel item : items) {
                    if (uid == item.id) {
                        item.filter = false;
                        break;
                    }
                }
            }

            notifyDataSetChanged();
        }

        /**
         * Mirror of clearFilter: sets the first matching user's filter flag to true. A uid of 0 is
         * ignored, and any other id causes a redraw.
         */
        public void applyFilter(int uid) {
            if (uid == 0) return;
            if (items != null) {
                for (UserLevel item : items) {
                    if (uid == item.id) {
                        item.filter = true;
                        break;
                    }
                }
            }

            notifyDataSetChanged();
        }

        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row and its cached holder when one is given. A new row is inflated
            // without attaching it to the parent, because the ListView adds it itself.
            BlockItemHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.block_user_list_item, parent, false);
                holder = new BlockItemHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (BlockItemHolder) convertView.getTag();
            }

            final UserLevel item = items.get(position);
            // Rows without an image URL get the default avatar explicitly, so a recycled row does
            // not keep the previous user's picture.
            if (item != null && !TextUtils.isEmpty(item.image)) {
                ImageLoader.loadImageSized(context, item.image, holder.avatar, R.drawable.ic_head_default);
            } else {
                holder.avatar.setImageResource(R.drawable.ic_head_default);
            }

            holder.genderIcon.setVisibility(View.VISIBLE);
            // A new listener is bound on every bind, so a recycled row acts on the user it now
            // shows, not the one it showed before.
            holder.avatar.setOnClickListener(new UserLevelClickListener(this, item));
            // Only the exact string "f" selects the female icon. Any other value, including null,
            // gets the male icon.
            if ("f".equals(item.gender)) {
                holder.genderIcon.setImageResource(R.drawable.ic_feme);
            } else {
                holder.genderIcon.setImageResource(R.drawable.ic_ale);
            }

            holder.nickname.setText(item.nickname);
            // The level view is hidden when the level text is empty, so a recycled row does not
            // keep a stale level label.
            if (!TextUtils.isEmpty(item.level)) {
                holder.levelText.setVisibility(View.VISIBLE);
                holder.levelText.setText(item.level);
            } else {
                holder.levelText.setVisibility(View.GONE);
            }

            // The button label follows the row's filter flag. A blocked user is offered "unblock"
            // and any other user is offered "block", so applyFilter and clearFilter change the
            // label on the next redraw.
            if (item.filter) {
                holder.filterButton.setText("取消屏蔽");
            } else {
                holder.filterButton.setText("屏蔽用户");
            }

            // The toggle listener gets this adapter and the row's item, so it can reach the row's
            // current filter state.
            holder.filterButton.setOnClickListener(new BlockToggleClickListener(this, item));
            return convertView;
        }

        /**
         * Caches a row's child views, so findViewById runs only once per inflated row instead of
         * on every bind.
         */
        class BlockItemHolder {
            ImageView avatar;
            ImageView genderIcon;
            TextView nickname;
            TextView levelText;
            TextView filterButton;

            public BlockItemHolder(View view) {
                avatar = view.findViewById(R.id.avatar);
                nickname = view.findViewById(R.id.nickname);
                levelText = view.findViewById(R.id.user_level);
                filterButton = view.findViewById(R.id.block_button);
                genderIcon = view.findViewById(R.id.gender);
            }
        }
    }


    SwipeRefreshLayout refreshLayout;
    ListView listView;
    BlockListAdapter blockAdapter;

    /**
     * Posts the user id as UidBlock to the delete-block endpoint. The id is also passed to
     * UnblockRequest separately from the parameter map.
     */
    final void unblockUser(int uid) {
        Map params = new HashMap();
        // Concatenating with "" turns the int into the string the map carries; for example, 42
        // becomes "42".
        params.put("UidBlock", "" + uid);
        UnblockRequest request = new UnblockRequest(
                this,
                Request.Method.POST,
                ApiEndpoints.circleDelBlockUrl,
                "",
                params, uid
        );
        request.execute();
    }

    /**
     * Same shape as unblockUser, but it posts to the block endpoint through BlockUserRequest.
     */
    final void blockUser(int uid) {
        Map params = new HashMap();
        params.put("UidBlock", "" + uid);
        BlockUserRequest request = new BlockUserRequest(
                this,
                Request.Method.POST,
                ApiEndpoints.circleBlockUrl,
                "",
                params, uid
        );
        request.execute();
    }


    /**
     * Used only to post the delayed FilterRefreshTask when no network is found.
     */
    private WeakHandler mHandler = new WeakHandler();

    /**
     * Returns whether a network is available. When none is, it schedules a FilterRefreshTask to
     * run 200 ms later and returns false, so the caller skips its request.
     */
    private boolean checkNetworkOrRetry() {
        boolean hasNetwork = NetworkUtils.isNetworkAvailable(FilterListActivity.this);
        if (!hasNetwork) {
            mHandler.postDelayed(new FilterRefreshTask(FilterListActivity.this), 200);
        }
        return hasNetwork;
    }


    /**
     * A layout without a refresh view leaves nothing to wire, so setup stops here; onDestroy
     * checks for null for the same reason.
     */
    private void initRefresh() {
        if (refreshLayout == null) {
            return;
        }

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light, android.R.color.holo_red_light, android.R.color.holo_green_light);
    }

    private void initList() {
        setTitleMiddleText("屏蔽列表");
        setDividerHeight(R.dimen.zero_size);
        setTitleLeftIcon(-1);

        blockAdapter = new BlockListAdapter(this);
        // loadMore runs only while this flag is true, so starting at false means no extra page
        // loads until a response sets it.
        blockAdapter.setHasError(false);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        listView.setAdapter(blockAdapter);
    }

    /**
     * Loads the next page only when the adapter flag is set and no load is running. Setting
     * loading to true first keeps repeated idle scroll events from firing duplicate requests.
     */
    private void loadMore() {
        if (blockAdapter.isError()  && !blockAdapter.isLoading()) {
            blockAdapter.setLoading(true);
            // clear is false, so this page extends the list instead of replacing it.
            requestUsers(false);
        }
    }

    /**
     * With no network, it shows a warning and the error state and sends nothing. Otherwise it
     * shows the content state and requests with clear set to true.
     */
    private void loadData() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToastRes(R.string.net_error_warn);
            showErrorState();
        } else {
            showContentState();
            requestUsers(true);
        }
    }

    /**
     * The retry and empty-state taps both run the same full load.
     */
    @Override
    public void onRetryClick() {
        loadData();
    }

    @Override
    public void onEmptyClick() {
        loadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blocked_list);

        refreshLayout = findViewById(R.id.refresh_layout);
        listView = findViewById(R.id.listview);

        // initList creates blockAdapter, which loadMore and the scroll handler read, so it must
        // run before loadData starts a request.
        initRefresh();
        initList();
        loadData();
    }

    /**
     * Page number sent with each request. It starts at 1 and is reset to 1 only by
     * pull-to-refresh.
     */
    int page = 1;

    @Override
    public void onDestroy() {
        //handle loding state
        if (refreshLayout != null) {
            // Stops the spinner so the refresh animation does not stay running while the activity
            // is destroyed.
            refreshLayout.setRefreshing(false);
        }

        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Refresh restarts from page 1 and clears the list. Without a network, the delayed retry
        // task is queued instead and page is left as it was.
        if (checkNetworkOrRetry()) {
            page = 1;
            requestUsers(true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads more only once scrolling stops with the list moved off its first row and the last
        // row in view. For example, with getCount() of 21, a last visible position of 20
        // qualifies. Requiring a first visible position above 0 keeps a list that fits on screen
        // from loading on every stop.
        if (scrollState == SCROLL_STATE_IDLE) {
            if (view.getFirstVisiblePosition() > 0 &&
                    view.getLastVisiblePosition() >= blockAdapter.getCount() - 1) {
                loadMore();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * clear is handed to FilterListRequest: onRefresh and loadData pass true, and loadMore passes
     * false.
     */
    private void requestUsers(boolean clear) {
        Map params = new HashMap();
        params.put("page", page + "");
        // A fixed page size of 20 users per request.
        params.put("pcount", "20");
        params.put("sessionid", LoginManager.getInstance(this).getUser().sessionid);

        FilterListRequest request = new FilterListRequest(
                this,
                Request.Method.POST,
                ApiEndpoints.userBlockListUrl,
                "block",
                params, clear
        );
        request.execute();
    }
}
