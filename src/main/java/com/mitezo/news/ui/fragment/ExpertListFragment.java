/*
 * Shows a swipe-refreshable list of expert users and keeps each row's follow state in step with
 * follow and unfollow events from the event bus. It registers for events in createContentView and
 * unregisters in onDestroyView. loadPage sends an ExpertUserListRequest, which writes the rows,
 * the spinner state and the loading flag back into this fragment's package-visible fields. When
 * the device is offline, a refresh posts ListLoadErrorRunnable instead of sending a request.
 */
package com.mitezo.news.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.event.AttentionUserEvent;
import com.mitezo.news.event.CancelAttentionUserEvent;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.adapter.ExpertUserAdapter;
import com.mitezo.news.util.NetworkUtils;

import java.util.HashMap;

public class ExpertListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{

    RecyclerView recyclerView;
    ExpertUserAdapter adapter;
    String currentUserId;
    private int page = 1;
    private com.badoo.mobile.util.WeakHandler handler = new com.badoo.mobile.util.WeakHandler();
    SwipeRefreshLayout refreshLayout;
    boolean loading = false;
    /**
     * Returns whether the network is up. When it is not, it schedules ListLoadErrorRunnable 200 ms
     * later to stop the spinner and reset the load state, so callers only have to skip the
     * request.
     */
    private boolean checkNetworkOrRetry() {
        boolean bConnected = NetworkUtils.isNetworkAvailable(activity);
        if(!bConnected) {
            handler.postDelayed(new ListLoadErrorRunnable(this), 200);
        }
        return bConnected;
    }

    /**
     * Returns early when the layout has no swipe-refresh view. refreshLayout then stays null,
     * which is why every other use of it is null-checked.
     */
    private void setupRefresh() {
        if(refreshLayout == null) {
            return;
        }
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light,
                android.R.color.holo_red_light, android.R.color.holo_green_light);
    }

    @Override
    public void initViews() {
        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swiperefreshlayout);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.expert_follow_list);
        setupRefresh();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        // The adapter must already exist here. It is built in onCreate, which the fragment
        // lifecycle runs before the views are created.
        adapter.setOnItemClickListener(new ExpertFollowListener(this));
    }

    @Override
    protected LoadTiming getLoadTiming() {
        return LoadTiming.WHEN_CREATED;
    }

    /**
     * With a network and an empty adapter it loads the first page at once. If rows are already
     * present, it keeps showing them and reloads after the platform's medium animation time.
     * Offline, the error view appears only when there is nothing to show.
     */
    @Override
    protected void onLazyLoad() {

        boolean bConnected = NetworkUtils.isNetworkAvailable(activity);
        if(bConnected) {
            if (adapter.getUserCount() <= 0) {
                loadPage(true);
            } else {
                //先展示cache,延迟刷新数据
                handler.postDelayed(new ExpertRefreshRunnable(this),
                        getResources().getInteger(android.R.integer.config_mediumAnimTime));
            }
        } else {
            if (adapter.getUserCount() <= 0) {
                showError();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ExpertUserAdapter(activity);
    }

    @Override
    public void onDestroyView() {
        if(refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        EventBusHelper.unregister(this);
        super.onDestroyView();
    }

    /**
     * Only an ADD_SUCCESS event whose result code maps to SUCCESS marks a row, found by shareId,
     * and an empty shareId changes nothing. Any other event code shows the server's message when
     * there is one, or a generic failure toast.
     */
    public void onEvent(AttentionUserEvent event) {
        if (event.code == AttentionUserEvent.ADD_SUCCESS) {
            if (ResultCode.fromCode(getContext(), event.result.code) == ResultCode.SUCCESS) {
                if(! TextUtils.isEmpty(event.shareId)) {
                    adapter.onFollowSuccess(event.shareId);
                }
            } else {
                showToast("关注失败");
            }
        } else {
            if (event.result != null && ! TextUtils.isEmpty(event.result.message)) {
                showToast(event.result.message);
            } else {
                showToast("关注失败");
            }
        }
    }

    /**
     * A pull-to-refresh resets page to 1 and reloads with isFirst true, so the response replaces
     * the list instead of appending to it.
     */
    @Override
    public void onRefresh() {
        if (checkNetworkOrRetry()) {
            page = 1;
            loadPage(true);
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBusHelper.register(this);
        View view = inflater.inflate(R.layout.information_follow_home,container,false);
        if(LoginManager.getInstance(activity).isLoggedIn()) {
            // Set only for a logged-in user; otherwise it stays null.
            currentUserId = LoginManager.getInstance(getActivity()).getLoginInfo().user.id;
        }
        return view;
    }

    /**
     * The parameter map is empty, and the list is read from the response's data node. isFirst
     * becomes the request's refresh flag, which decides whether the rows are replaced or appended.
     */
    void loadPage(boolean isFirst) {
        HashMap<String, String> params = new HashMap<>();
        ExpertUserListRequest request = new ExpertUserListRequest(this, Request.Method.POST, ApiEndpoints.circleExpertListUrl,
                "data", params, isFirst);
        request.execute();
    }

    /**
     * Mirrors the follow handler: only a success code with a SUCCESS result clears the row's
     * follow mark by shareId, and anything else ends in a toast.
     */
    public void onEvent(CancelAttentionUserEvent event) {
        if (event.code == CancelAttentionUserEvent.ADD_SUCCESS) {
            if (ResultCode.fromCode(activity, event.result.code) == ResultCode.SUCCESS) {
                if(! TextUtils.isEmpty(event.shareId)) {
                    adapter.onUnfollowSuccess(event.shareId);
                }
            } else {
                showToast("取消关注失败");
            }
        } else {
            if (event.result != null && ! TextUtils.isEmpty(event.result.message)) {
                showToast(event.result.message);
            } else {
                showToast("取消关注失败");
            }
        }
    }

}
