/*
 * Hall page of the politics pager: a paged list that also carries focus images and notices, loaded
 * from the politics index endpoint. onLazyLoad, pull-to-refresh and the scroll listener all call
 * requestPage. PoliticsHallRequest then writes the result back into page, adapter and
 * refreshLayout. The adapter's footer state gates load-more, so a next-page request starts only
 * when the footer is 3.
 */
package com.mitezo.news.ui.politics.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.ui.fragment.BaseFragment;
import com.mitezo.news.ui.fragment.ChannelPageFragment;
import com.mitezo.news.ui.politics.adpter.PoliticsHallAdapter;
import com.mitezo.news.ui.view.DialogBuilderHolder;

import java.util.HashMap;
import java.util.Map;

public class PoliticsHallFragment extends ChannelPageFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_Refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_politics)
    RecyclerView recyclerPolitics;

    PoliticsHallAdapter adapter;
    Unbinder unbinder;

    /**
     * Page number sent next, starting at 1. Refresh resets it, load-more pre-increments it, and a
     * failed load-more steps it back.
     */
    int page = 1;

    private void initRefreshLayout() {
        if (refreshLayout == null) return;

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light,
                android.R.color.holo_green_light);
    }

    @Override
    protected BaseFragment.LoadTiming getLoadTiming() {
        return BaseFragment.LoadTiming.WHEN_CREATED;
    }

    @Override
    protected DialogBuilderHolder.DialogBuilder createStatusBuilder() {
        // Unlike the child page, the empty-state text here is fixed and does not depend on any
        // filter.
        DialogBuilderHolder.DialogBuilder builder = new DialogBuilderHolder.DialogBuilder(getActivity());
            builder.setText("没有待处理问题");
        builder.setImage(R.drawable.empty_content);
        return builder;
    }

    @Override
    protected void onLazyLoad() {
        showContent();
        requestPage(page);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Page 1 makes the request replace the halls instead of appending them.
        page = 1;
        requestPage(page);
    }

    @Override
    public void initViews() {
        initRefreshLayout();

        recyclerPolitics.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PoliticsHallAdapter(getActivity());
        recyclerPolitics.setAdapter(adapter);

        // The listener calls loadNextPageIfNeeded when a scroll comes to rest at the end of the
        // list.
        recyclerPolitics.addOnScrollListener(new PoliticsHallScrollListener(this));
    }

    /**
     * 加载下一页
     * 判断是否需要执行
     */
    final void loadNextPageIfNeeded() {
        //底部状态为3时才加载下一页，请求前先置为1
        if (adapter.getFooterState() == 3) {
            // Footer 1 is set before the request, so further scroll stops fail the check until the
            // response or error sets it again. For example, page 2 becomes 3, and that page is
            // sent.
            adapter.setFooterState(1);
            requestPage(++page);
        }
    }

    /**
     * The argument is the page number, so loadMode is 1 only for the first page. The page
     * parameter comes from the field, which equals the argument at each call site.
     */
    private void requestPage(int loadMode) {
        Map params = new HashMap();
        // Only page and page size are sent; the hall list takes no filters.
        params.put("page", page + "");
        params.put("pcount", "10");
        new PoliticsHallRequest(this, Request.Method.POST, ApiEndpoints.politicsIndexUrl, "", params, loadMode).execute();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_politics, container, false);
        // Views are unbound in onDestroyView, after which the bound fields are null;
        // initRefreshLayout and the request callbacks check refreshLayout for this.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public int getChannelId() {
        return 0;
    }
}
