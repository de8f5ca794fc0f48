/*
 * Shows a paged list of followers from the fans notice endpoint, with pull-to-refresh, load-more
 * on scroll, and a follow-back or unfollow button on each row. Pages go out through
 * MyFansListRequest with the shared page field and 20 rows per page, and refresh, retry and
 * empty-state clicks reset page to 1 first. Follow and unfollow outcomes arrive as
 * AttentionUserEvent and CancelAttentionUserEvent on the event bus, which is registered in
 * onCreate and unregistered in onDestroy. The handlers change the row's both flag and redraw, and
 * clickedPosition ties an unfollow click to its later cancel event.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.badoo.mobile.util.WeakHandler;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.message.MyFans;
import com.mitezo.news.event.AttentionUserEvent;
import com.mitezo.news.event.CancelAttentionUserEvent;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.adapter.LoadMoreAdapter;
import com.mitezo.news.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class NoticeMyFansActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
    SwipeRefreshLayout refreshLayout;
    ListView listView;

    /**
     * Runs the delayed runnable that checkNetworkOrRetry schedules when offline.
     */
    private WeakHandler mHandler = new WeakHandler();
    FansAdapter adapter;
    /**
     * Page number sent as "p"; every full reload path sets it back to 1 before calling
     * loadData(true).
     */
    int page = 1;
    /**
     * Row index of the last pressed unfollow button, written by the click wrapper in FansAdapter
     * and read by the CancelAttentionUserEvent handler, so only one pending unfollow is tracked at
     * a time.
     */
    private int clickedPosition;

    /**
     * When offline, schedules StopRefreshRunnable 200 ms later and returns false, so onRefresh
     * sends no request.
     */
    private boolean checkNetworkOrRetry() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            mHandler.postDelayed(new StopRefreshRunnable(this), 200);
            return false;
        }
        return true;
    }

    private void setupRefresh() {
        if (refreshLayout == null) {
            return;
        }

        refreshLayout.setOnRefreshListener(this);
        // The refresh spinner cycles through these four holo colors.
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light,
                android.R.color.holo_red_light, android.R.color.holo_green_light
        );
    }

    private void initView() {
        setTitleLeftIcon(R.mipmap.ease_mm_title_back);
        setTitleMiddleText("我的粉丝");
        setDividerHeight(R.color.app_dark_transparent);

        // The adapter must exist before initData runs, because the showErrorState override reads
        // its size.
        adapter = new FansAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(new MyFansClickListener(this));
    }

    private void loadMore() {
        // Requests another page only when the adapter reports isError and is not already loading;
        // setting loading first stops repeated idle-scroll events from sending duplicate requests.
        if (adapter.isError() && !adapter.isLoading()) {
            adapter.setLoading(true);
            loadData(false);
        }
    }

    private void initData() {

        // When offline at start, shows a toast and the error state and requests nothing.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToastRes(R.string.toast_network_unavailable);
            showErrorState();
            return;
        }

        showContentState();
        loadData(true);
    }


    @Override
    public void onRetryClick() {
        // Reloads from page 1 only when online; otherwise it only shows a toast.
        if (NetworkUtils.isNetworkAvailable(this)) {
            page = 1;
            showContentState();
            loadData(true);
        } else {
            showToastRes(R.string.toast_network_unavailable);
        }
    }

    @Override
    public void onEmptyClick() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            page = 1;
            showContentState();
            loadData(true);
        } else {
            showToastRes(R.string.toast_network_unavailable);
        }
    }

    @Override
    public void showErrorState() {
        // Once rows are shown, the error state is suppressed so the loaded list stays visible;
        // only an empty adapter falls through to the base error screen.
        if (adapter.getSize() > 0) {
        } else {
            super.showErrorState();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        listView = (ListView) findViewById(R.id.listView);

        // Registration has to be in place before any follow or unfollow result arrives for the
        // onEvent handlers to receive it.
        EventBusHelper.register(this);

        setupRefresh();
        initView();
        // setupRefresh and initView must run before initData, which may call showErrorState and so
        // needs the adapter.
        initData();
    }

    @Override
    protected void onDestroy() {
        // Stops the refresh spinner before the views are torn down.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        listView = null;

        // Unregistered before super.onDestroy so no follow events reach this activity after that.
        EventBusHelper.unregister(this);

        super.onDestroy();
    }

    /**
     * Handles follow-back results. On ADD_SUCCESS with a server code that maps to SUCCESS, it
     * marks the fan whose id matches shareId, and an empty shareId changes nothing. Any other
     * event code shows the server message when one is present, otherwise a generic failure toast.
     */
    public void onEvent(AttentionUserEvent event) {

        if (event.code == AttentionUserEvent.ADD_SUCCESS) {
            if (ResultCode.fromCode(this, event.result.code) == ResultCode.SUCCESS) {
                if (!TextUtils.isEmpty(event.shareId)) {
                    adapter.markFollowed(event.shareId);
                }

            } else {
                showToast("关注失败");
            }
        } else {
            if (event.result != null && !TextUtils.isEmpty(event.result.message)) {
                showToast(event.result.message);
            } else {
                showToast("关注失败");
            }
        }

    }

    @Override
    public void onRefresh() {
        if (checkNetworkOrRetry()) {
            page = 1;
            loadData(true);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // Fires only after scrolling stops with the list moved past its first row and the last
            // visible position at or beyond the final adapter index. For example, with getCount()
            // 20 and positions 5 to 19 visible, 19 >= 19 triggers loadMore, while a short list
            // still showing position 0 never does.
            if (view.getFirstVisiblePosition() > 0 && view.getLastVisiblePosition() >= adapter.getCount() - 1) {
                loadMore();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, NoticeMyFansActivity.class);
        // NEW_TASK allows starting this screen from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void loadData(boolean refresh) {
        Map<String, String> params = new HashMap<>();
        // The page number and a fixed size of 20 go as string form parameters; refresh is passed
        // through unchanged, true from the reload paths and false from loadMore.
        params.put("p", "" + page);
        params.put("pcount", "20");
        new MyFansListRequest(
                this,
                Request.Method.POST,
                ApiEndpoints.noticeMyFansUrl,
                "data",
                params,
                refresh
        ).execute();
    }

    /**
     * LoadMoreAdapter over MyFans rows that also updates a fan's follow state in place after a
     * follow event.
     */
    class FansAdapter extends LoadMoreAdapter<MyFans> {

        LayoutInflater inflater = LayoutInflater.from(context);

        public FansAdapter(Context context) {
            super(context);
        }

        /**
         * Sets both to 1 on the first item whose id, converted to a string, equals shareId, shows
         * a success toast and stops. The redraw runs even when nothing matched or items is null.
         */
        public void markFollowed(String shareId) {
            if (shareId == null) {
                return;
            }

            if (items != null) {
                for (MyFans myFans : items) {
                    if (shareId.equals("" + myFans.id)) {
                        try {
                            myFans.both= 1;
                            Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();

                        } catch (Exception e) {
                        }

                        break;
                    }
                }
            }
            notifyDataSetChanged();
        }

        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent) {
            FansViewHolder holder;
            // Reuses the holder of a recycled row that has one; otherwise it inflates a new row
            // and tags it with a new holder.
            if (convertView != null && convertView.getTag() != null) {
                holder = (FansViewHolder) convertView.getTag();
            } else {
                convertView = inflater.inflate(R.layout.activity_notice_myfans_item, parent, false);
                holder = new FansViewHolder(convertView);
                convertView.setTag(holder);
            }

            MyFans myFans = items.get(position);
            ImageLoader.loadCircleSized(context, myFans.image, holder.avatarView, R.mipmap.default_logo3);
            holder.nameView.setText(myFans.name);

            // The level label is hidden when the level is empty, and shown and filled otherwise.
            if (TextUtils.isEmpty(myFans.level)) {
                holder.levelView.setVisibility(View.GONE);
            } else {
                holder.levelView.setVisibility(View.VISIBLE);
                holder.levelView.setText(myFans.level);
            }

            // The date is followed by a fixed "关注了你" suffix.
            holder.dateView.setText(myFans.date + "关注了你");
            holder.flagView.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);

            // Text, color, background and listener are set in both branches on every bind, because
            // recycled rows still hold the previous item's button state.
            holder.followButton.setClickable(true);
            if (myFans.both == 1) {
                holder.followButton.setText("已关注");
                holder.followButton.setTextColor(Color.parseColor("#999999"));
                // both equal to 1 means the fan is already followed back. The wrapper stores this
                // row in clickedPosition before delegating to FanUnfollowClickListener, because
                // the cancel event handler finds the row only by that index.
                final int pos = position;
                final View.OnClickListener unfollowListener = new FanUnfollowClickListener(this, myFans);
                holder.followButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickedPosition = pos;
                        unfollowListener.onClick(v);
                    }
                });
                holder.followButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.follow_button_selector_back));
            } else {
                // When not followed back, the button shows white "+关注" on the follow background
                // and the click goes to FanFollowClickListener.
                holder.followButton.setText("+关注");
                holder.followButton.setTextColor(Color.parseColor("#FFFFFF"));
                holder.followButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.follow_button_selector));
                holder.followButton.setOnClickListener(new FanFollowClickListener(this, myFans));
            }

            return convertView;
        }

        class FansViewHolder {
            ImageView avatarView;
            TextView nameView;
            TextView levelView;
            TextView followButton;
            TextView dateView;
            TextView flagView;
            View divider;

            public FansViewHolder(View itemView) {
                avatarView = (ImageView) itemView.findViewById(R.id.avatarView);
                nameView = (TextView) itemView.findViewById(R.id.nameView);
                levelView = (TextView) itemView.findViewById(R.id.levelView);
                // The follow button is looked up under the layout id flowButton.
                followButton = (TextView) itemView.findViewById(R.id.flowButton);
                dateView = (TextView) itemView.findViewById(R.id.dateView);
                flagView = (TextView) itemView.findViewById(R.id.flagView);
                divider = itemView.findViewById(R.id.divider);
            }
        }

    }


    /**
     * Handles unfollow results. On success, it resets both to 0 on the row at clickedPosition and
     * redraws. Failures show the server message when present, otherwise a generic failure toast.
     */
    public void onEvent(CancelAttentionUserEvent event) {

        if (event.code == CancelAttentionUserEvent.ADD_SUCCESS) {
            if (ResultCode.fromCode(this, event.result.code) == ResultCode.SUCCESS) {
                showToast("取消关注成功");

                MyFans myFans = adapter.getItem(clickedPosition);
                myFans.both = 0;
                adapter.notifyDataSetChanged();
            } else {
                showToast("取消关注失败");
            }
        } else {
            if (event.result != null && !TextUtils.isEmpty(event.result.message)) {
                showToast(event.result.message);
            } else {
                showToast("取消关注失败");
            }
        }

    }
}
