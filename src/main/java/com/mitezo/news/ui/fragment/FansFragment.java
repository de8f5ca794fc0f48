/*
 * Shows the user's fans in a paged ListView with pull-to-refresh and load-more on scroll, and each
 * row offers follow or unfollow. loadFans asks FansListRequest for pages of 20, using the shared
 * page counter; a refresh resets page to 1 and asks for a reload. Follow and unfollow results
 * arrive as event-bus events, which set a row's both flag and redraw the list. Event-bus
 * registration happens when the view is created and is undone in onDestroyView.
 */
package com.mitezo.news.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.badoo.mobile.util.WeakHandler;

import java.util.HashMap;
import java.util.Map;

public class FansFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    SwipeRefreshLayout refreshLayout;
    ListView listView;
    /**
     * Created in onCreate, before any view exists, so initViews can attach it and onLazyLoad can
     * check its size.
     */
    FansAdapter adapter;

    /**
     * Posts the delayed load task and the delayed network-error task.
     */
    private WeakHandler handler = new WeakHandler();
    /**
     * Sent as the "p" parameter; onRefresh resets it to 1.
     */
    int page = 1;
    /**
     * Row index read by onEvent(CancelAttentionUserEvent) to clear that fan's both flag after a
     * successful unfollow.
     */
    int pendingPosition;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so each newly created view registers again.
        EventBusHelper.register(this);
        return inflater.inflate(R.layout.my_fans_layout, container, false);
    }

    @Override
    public void initViews() {
        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.list_swipe_refresh);
        listView = (ListView) contentView.findViewById(R.id.listview);

        setupRefresh();
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
    }

    @Override
    protected LoadTiming getLoadTiming() {
        return LoadTiming.WHEN_CREATED;
    }

    @Override
    protected void onLazyLoad() {
        // Online with an empty adapter, the first page loads as a reload. Online with rows already
        // present, loading waits for the medium animation time through FansLoadingRunnable.
        // Offline, the error view appears only when there is nothing to show.
        boolean isConnected = NetworkUtils.isNetworkAvailable(activity);
        if (isConnected) {
            if (adapter.getSize() <= 0) {
                loadFans(true);
            } else {
                handler.postDelayed(new FansLoadingRunnable(this),
                        getResources().getInteger(android.R.integer.config_mediumAnimTime));
            }
        } else {
            if (adapter.getSize() <= 0) {
                showError();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new FansAdapter(activity);

    }


    @Override
    public void onDestroyView() {
        // Stops the refresh spinner before the view goes away, so it is not left running.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        EventBusHelper.unregister(this);
        super.onDestroyView();
    }

    private void setupRefresh() {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light, android.R.color.holo_red_light,
                android.R.color.holo_green_light);
    }

    /**
     * Sends the current page as "p" with a fixed "pcount" of 20, and hands this fragment and the
     * reload flag to FansListRequest.
     */
    void loadFans(boolean reload) {
        Map<String, String> params = new HashMap<>();
        params.put("p", page + "");
        params.put("pcount", "20");

        FansListRequest request = new FansListRequest(this,
                Request.Method.POST, ApiEndpoints.noticeMyFansUrl,
                "data", params, reload);
        request.execute();
    }

    /**
     * Handles follow results. When the event code is ADD_SUCCESS and the server code maps to
     * SUCCESS, the fan whose id matches shareId becomes mutual. Every other outcome shows a
     * failure toast, preferring the server's message when it is non-empty.
     */
    public void onEvent(AttentionUserEvent event) {
        if (event.code == AttentionUserEvent.ADD_SUCCESS) {
            ResultCode resultCode = ResultCode.fromCode(activity, event.result.code);
            if (resultCode == ResultCode.SUCCESS) {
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


    /**
     * Unfollow results follow the same pattern as follow results, but on success the fan at
     * pendingPosition drops back to one-sided (both = 0) and the list redraws.
     */
    public void onEvent(CancelAttentionUserEvent event) {
        if (event.code == CancelAttentionUserEvent.ADD_SUCCESS) {
            ResultCode resultCode = ResultCode.fromCode(activity, event.result.code);
            if (resultCode == ResultCode.SUCCESS) {
                showToast("取消关注成功");
                MyFans fans = adapter.getItem(pendingPosition);
                fans.both = 0;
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



    class FansAdapter extends LoadMoreAdapter<MyFans> {
        final FansFragment fansFragment = FansFragment.this;

        LayoutInflater inflater = LayoutInflater.from(context);

        public FansAdapter(Context context) {
            super(context);
        }


        /**
         * Scans items for the first fan whose id, as a string, equals key; for example, key "42"
         * matches a fan with id 42. That fan becomes mutual (both = 1), a success toast shows, and
         * the scan stops. notifyDataSetChanged runs even when no fan matched.
         */
        public void markFollowed(String key) {
            if (key == null) return;
            if (items != null) {
                for (MyFans fans : items) {
                    if (key.equals("" + fans.id)) {
                        try {
                            fans.both=1;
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
        protected View getItemView(int position, View contentView, ViewGroup parent) {
            FansViewHolder holder;
            // A recycled view is reused only when it carries a holder tag; one without a tag is
            // inflated again.
            if (contentView == null || contentView.getTag() == null) {
                contentView = inflater.inflate(R.layout.fans_item_2, parent, false);
                holder = new FansViewHolder(contentView);
                contentView.setTag(holder);
            } else {
                holder = (FansViewHolder) contentView.getTag();
            }

            MyFans fans = items.get(position);

            ImageLoader.loadCircleSized(context, fans.image, holder.avatar, R.drawable.user_profile_avatar);
            holder.name.setText(fans.name);

            // An empty level hides both the level text and the badge. One fixed level string shows
            // the editor badge instead of text, and any other value is shown as text.
            if(!TextUtils.isEmpty(fans.level)){
                if("小编".equals(fans.level)){
                    holder.levelText.setVisibility(View.GONE);
                    holder.editorBadge.setVisibility(View.VISIBLE);
                } else {
                    holder.levelText.setVisibility(View.VISIBLE);
                    holder.editorBadge.setVisibility(View.GONE);
                    holder.levelText.setText(fans.level);
                }
            }else{
                holder.levelText.setVisibility(View.GONE);
                holder.editorBadge.setVisibility(View.GONE);
            }

            // Only "f" gets the woman icon; any other value, including null, gets the man icon.
            if("f".equals(fans.gender)){
                holder.genderIcon.setImageResource(R.drawable.gender_woman);
            }else {
                holder.genderIcon.setImageResource(R.drawable.gender_man);
            }
            // Listeners are rebuilt on every bind because rows are recycled, so each click acts on
            // the fan now bound to this row.
            holder.avatar.setOnClickListener(new FanClickListener(this, fans));

            holder.name.setOnClickListener(new FanProfileClickListener(this, fans));

            holder.levelText.setOnClickListener(new FansClickListener(this, fans));

            // Reset here because FollowClickListener disables the button on click; without this, a
            // rebound row would stay unclickable.
            holder.followButton.setClickable(true);
            int both=fans.both;//0,单方面，1互相

            // A mutual row's button leads to unfollow and carries the position; a one-sided row's
            // button leads to follow.
            if(both==1){//互相关注
                holder.followButton.setText("相互关注");
                holder.followButton.setTextColor(Color.parseColor("#999999"));
                holder.followButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.follow_button_bg_2));
                holder.followButton.setOnClickListener(new UnfollowClickListener(this, position, fans));
            }else{//单方面关注
                holder.followButton.setText("+关注");
                holder.followButton.setTextColor(Color.parseColor("#FFFFFF"));
                holder.followButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.follow_button_bg));
                holder.followButton.setOnClickListener(new FollowClickListener(this, fans));
            }


            return contentView;
        }

        class FansViewHolder {
            ImageView avatar;
            ImageView genderIcon;
            TextView name;
            TextView  levelText;
            TextView  followButton;
            View editorBadge;

            public FansViewHolder(View view) {
                avatar = (ImageView) view.findViewById(R.id.avatar);
                name = (TextView) view.findViewById(R.id.name);
                levelText = (TextView) view.findViewById(R.id.level_text);
                followButton = (TextView) view.findViewById(R.id.follow_button);
                genderIcon = (ImageView) view.findViewById(R.id.gender_icon);
                editorBadge=view.findViewById(R.id.editor_badge) ;
            }
        }


    }



    private void loadMoreIfAtEnd() {
        // Load-more runs only while the adapter has more pages and it is not already loading;
        // setLoading(true) blocks repeated scroll-idle calls.
        if (adapter.hasMore() && !adapter.isLoading()) {
            adapter.setLoading(true);
            loadFans(false);
        }
    }

    @Override
    public void onRefresh() {
        // checkNetwork posts the error task when offline. The page is reset and reloaded only when
        // online.
        boolean isConnected = checkNetwork();
        if (isConnected) {
            page = 1;
            loadFans(true);
        }
    }

    private boolean checkNetwork() {
        boolean isConnected = NetworkUtils.isNetworkAvailable(activity);
        if (!isConnected) {
            // The error view shows 200 ms later through ErrorRefreshTask instead of at once.
            handler.postDelayed(new ErrorRefreshTask(this), 200);
        }
        return isConnected;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // 判断是否滚到到底部
            if (view.getFirstVisiblePosition() > 0 &&
                    view.getLastVisiblePosition() >= adapter.getCount() - 1) {
                loadMoreIfAtEnd();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
    }
}
