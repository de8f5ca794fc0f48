package com.mitezo.news.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.data.model.message.UserMessage;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.adapter.LoadMoreAdapter;
import com.mitezo.news.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户消息：关注的人发来的消息，点开进入其主页
 */
public class NoticeUserActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    SwipeRefreshLayout refreshLayout;

    ListView listView;

    UserMessageAdapter adapter;

    int page = 1;

    /**
     * Row last opened, set by NoticeUserItemListener.
     */
    int selectedPosition = -1;

    private void initList() {
        setTitleLeftIcon(R.drawable.navigation_back_arrow_black);
        setTitleMiddleText("用户消息");
        setDividerHeight(R.dimen.one_dp);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light,
                android.R.color.holo_red_light, android.R.color.holo_green_light);

        adapter = new UserMessageAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(new NoticeUserItemListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_notice_common);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        listView = (ListView) findViewById(R.id.list);

        initList();
        fetchFirstPage();
    }

    @Override
    protected void onDestroy() {
        refreshLayout.setRefreshing(false);
        super.onDestroy();
    }

    /**
     * The user's home page was opened for result (PersonalHomePageActivity, 10086); the list is
     * reloaded when it closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10086) {
            onRefresh();
        }
    }

    private void fetchFirstPage() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToastRes(R.string.errstr_no_net);
            showErrorState();
            return;
        }
        page = 1;
        showLoadingState();
        loadPage(false);
    }

    /**
     * Called by NoticeUserRequest once a page has arrived.
     */
    void onPageLoaded() {
        showContentState();
    }

    @Override
    public void onRetryClick() {
        fetchFirstPage();
    }

    @Override
    public void onEmptyClick() {
        fetchFirstPage();
    }

    //列表没有数据时才展示错误状态
    @Override
    public void showErrorState() {
        if (adapter.getSize() > 0) return;
        super.showErrorState();
    }

    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            page = 1;
            loadPage(false);
        } else {
            refreshLayout.setRefreshing(false);
            showToastRes(R.string.errstr_no_net);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (SCROLL_STATE_IDLE != scrollState) return;
        // The footer row is there only while more pages may follow.
        if (view.getLastVisiblePosition() >= adapter.getCount() - 1
                && adapter.getCount() > adapter.getSize() && !adapter.isLoading()) {
            adapter.setLoading(true);
            loadPage(true);
        }
    }

    /**
     * @param loadMore true appends the next page, false replaces the list
     */
    private void loadPage(boolean loadMore) {
        Map<String, String> params = new HashMap<>();
        params.put("p", "" + page);
        params.put("pcount", "20");
        new NoticeUserRequest(this, Request.Method.POST, ApiEndpoints.noticeUserUrl, "data", params, loadMore).execute();
    }

    /**
     * 用户消息列表的adapter
     */
    class UserMessageAdapter extends LoadMoreAdapter<UserMessage> {

        LayoutInflater inflater;

        UserMessageAdapter(Context context) {
            super(context);
            inflater = LayoutInflater.from(context);
        }

        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent) {
            UserViewHolder holder;
            if (convertView != null && convertView.getTag() instanceof UserViewHolder) {
                holder = (UserViewHolder) convertView.getTag();
            } else {
                convertView = inflater.inflate(R.layout.item_notice_user, parent, false);
                holder = new UserViewHolder(convertView);
                convertView.setTag(holder);
            }
            UserMessage message = items.get(position);
            ImageLoader.loadCircle(context, message.image, holder.avatarView);
            holder.nameView.setText(message.name);
            holder.descView.setText(message.desc);
            holder.timeView.setText(message.date);
            // 未读消息显示红点
            holder.dotView.setVisibility(message.is_read == 0 ? View.VISIBLE : View.GONE);
            return convertView;
        }

        class UserViewHolder {
            ImageView avatarView;
            TextView nameView;
            TextView descView;
            TextView timeView;
            View dotView;

            UserViewHolder(View view) {
                avatarView = (ImageView) view.findViewById(R.id.notice_avatar);
                nameView = (TextView) view.findViewById(R.id.notice_name);
                descView = (TextView) view.findViewById(R.id.notice_desc);
                timeView = (TextView) view.findViewById(R.id.notice_time);
                dotView = view.findViewById(R.id.notice_dot);
            }
        }
    }
}
