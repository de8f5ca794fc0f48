/*
 * Shows a ranking list in a pull-to-refresh RecyclerView. onCreate binds the views, sets up the
 * title bar, the list, the adapter and a scroll listener, and then requests the ranking. A
 * pull-to-refresh repeats the same request, a POST to the ranking endpoint with no parameters.
 */
package com.mitezo.news.ui.politics;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.ui.politics.adpter.PoliticsRankAdapter;

import java.util.HashMap;

public class PoliticsRankActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler_politics_rank)
    RecyclerView recyclerPoliticsRank;

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    PoliticsRankAdapter adapter;

    /**
     * Skips setup when the swipe layout was not bound.
     */
    private void initRefreshLayout() {
        if (swipeLayout == null) {
            return;
        }
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light,
                android.R.color.holo_green_light);

    }

    private void initViews() {
        setTitleMiddleText("处理排行");
        setTitleLeftIcon(R.mipmap.ic_back);
        initRefreshLayout();
        recyclerPoliticsRank.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PoliticsRankAdapter(this);
        recyclerPoliticsRank.setAdapter(adapter);
        // RankScrollListener receives the activity itself.
        recyclerPoliticsRank.addOnScrollListener(new RankScrollListener(this));
    }

    /**
     * Sends an empty parameter map, so the first load and every refresh make the same request.
     */
    private void loadRank() {
        HashMap<String, String> params = new HashMap<>();
        new RankRequest(this, Request.Method.POST, ApiEndpoints.politicsRankUrl, "data", params).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.politics_activity_rank);
        // Binding must come before initViews, which uses both bound views.
        ButterKnife.bind(this);
        initViews();
        showContentState();
        loadRank();
    }

    @Override
    public void onRefresh() {
        loadRank();
    }
}
