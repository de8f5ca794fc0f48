/*
 * A single paged list of politics items inside the politics pager, filtered by the status,
 * department, mine and support values in its arguments. createContentView reads those arguments
 * and binds the views, and initViews sets up the adapter and a scroll listener. onLazyLoad,
 * pull-to-refresh and the scroll listener all lead into requestPage, which fires a
 * PoliticsChildRequest. That request writes back into page, adapter and refreshLayout, so the
 * fragment and the request share this state. The adapter's footer state gates load-more, so only
 * one next-page request runs at a time.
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
import com.mitezo.news.ui.politics.adpter.PoliticsChildAdapter;
import com.mitezo.news.ui.view.DialogBuilderHolder;

import java.util.HashMap;
import java.util.Map;

public class PoliticsChildFragment extends ChannelPageFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_Refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_politics)
    RecyclerView recyclerPolitics;

    PoliticsChildAdapter adapter;
    Unbinder unbinder;
    /**
     * Page number sent with the next request, starting at 1. Refresh resets it, load-more
     * pre-increments it, and PoliticsChildRequest decrements it when a load-more fails.
     */
    int page = 1;
    private boolean mine;
    private boolean support;//我支持的
    private int departId;//部门
    private int status; //1待处理 2已处理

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

    /**
     * Picks the empty-state image and text. The support flag wins over status, and any status
     * other than 1 falls to the last branch, including 0, which means no status filter.
     */
    @Override
    protected DialogBuilderHolder.DialogBuilder createStatusBuilder() {
        if (support) {
            DialogBuilderHolder.DialogBuilder builder = new DialogBuilderHolder.DialogBuilder(getActivity());
            builder.setImageAndText(R.drawable.empty_content, "没有支持的问题");
            return builder;
        } else {
            if (status == 1) {
                DialogBuilderHolder.DialogBuilder builder = new DialogBuilderHolder.DialogBuilder(getActivity());
                builder.setImageAndText(R.drawable.empty_content, "没有待处理问题");
                return builder;
            } else {
                DialogBuilderHolder.DialogBuilder builder = new DialogBuilderHolder.DialogBuilder(getActivity());
                builder.setImageAndText(R.drawable.empty_content, "没有已处理问题");
                return builder;
            }
        }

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
        // Page 1 makes the request replace the list rather than append to it.
        page = 1;
        requestPage(page);
    }

    @Override
    public void initViews() {
        initRefreshLayout();

        recyclerPolitics.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PoliticsChildAdapter(getActivity());
        recyclerPolitics.setAdapter(adapter);

        // The listener calls loadNextPageIfNeeded when a scroll comes to rest at the end of the
        // list.
        recyclerPolitics.addOnScrollListener(new PoliticsChildScrollListener(this));
    }

    /**
     * 加载下一页
     * 判断是否需要执行
     */
    final void loadNextPageIfNeeded() {
        //底部状态为3时才加载下一页，请求前先置为1
        if (adapter.getFooterState() == 3) {
            // Footer 1 is set before the request, so further scroll stops fail the check above
            // until the response or error sets it again. The pre-increment sends the next page,
            // for example page 1 becomes 2.
            adapter.setFooterState(1);
            requestPage(++page);
        }
    }

    /**
     * Packs the filters into the argument bundle. createContentView reads them back under the same
     * keys, so the two sets of keys must match.
     */
    public static PoliticsChildFragment newInstance(int status, int departId, boolean mine, boolean support) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        args.putInt("depart_id", departId);
        args.putBoolean("mine", mine);
        args.putBoolean("support", support);
        PoliticsChildFragment fragment = new PoliticsChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The argument is the page number, so loadMode is 1 only for the first page, which is how
     * PoliticsChildRequest tells a refresh from a load-more. The page parameter itself is read
     * from the field, which equals the argument at each call site.
     */
    private void requestPage(int loadMode) {
        Map params = new HashMap();
        params.put("page", page + "");
        params.put("pcount", "10");
        // Zero means no filter for status and department, so those parameters are left out. Mine
        // and support are sent only when true, as the string 1.
        if (status != 0) {
            params.put("status", status + "");
        }
        if (departId != 0) {
            params.put("depart_id", departId + "");
        }

        if (mine) {
            params.put("mine", "1");
        }
        if (support) {
            params.put("support", "1");
        }
        // A page size of 10 matches the request's last-page test of fewer than 10 items. The node
        // name data is passed through to the Gson request.
        new PoliticsChildRequest(this, Request.Method.POST, ApiEndpoints.politicsWorkUrl, "data", params, loadMode).execute();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read here, before onLazyLoad runs, because the request parameters and
        // createStatusBuilder depend on these fields.
        status = getArguments().getInt("status");
        departId = getArguments().getInt("depart_id");
        mine = getArguments().getBoolean("mine");
        support = getArguments().getBoolean("support");

        View view = inflater.inflate(R.layout.fragment_politics, container, false);
        // The unbinder is released in onDestroyView, which nulls the bound views. For that reason
        // initRefreshLayout and the request callbacks check refreshLayout for null.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public int getChannelId() {
        return 0;
    }
}
