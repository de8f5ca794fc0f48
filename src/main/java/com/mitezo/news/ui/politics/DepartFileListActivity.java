/*
 * Shows a department's files as a paged list with pull-to-refresh. The department id comes from
 * the intent extra set by start, and is 0 if the extra is absent. pageIndex starts at 1 and a
 * refresh resets it to 1. The scroll listener calls loadNextPage, which advances it by one. Each
 * page is fetched with a POST that asks for ten items.
 */
package com.mitezo.news.ui.politics;

import android.content.Context;
import android.content.Intent;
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
import com.mitezo.news.ui.politics.adpter.DepartFileAdapter;

import java.util.HashMap;
import java.util.Map;

public class DepartFileListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    DepartFileAdapter adapter;
    int pageIndex;
    private int departId;
    @BindView(R.id.recycler_file)
    RecyclerView recyclerFile;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    public DepartFileListActivity() {
        this.pageIndex = 1;
    }

    private void initViews() {
        this.departId = this.getIntent().getIntExtra("depart_id", 0);
        this.setTitleLeftIcon(R.drawable.title_back_blue);
        this.setTitleMiddleText("部门文件");
        this.setupRefreshLayout();
        this.recyclerFile.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new DepartFileAdapter(this);
        this.recyclerFile.setAdapter(this.adapter);
        this.recyclerFile.addOnScrollListener(new DepartFileScrollListener(this));
    }

    private void loadFiles(int page) {
        Map<String, String> params = new HashMap<>();
        // The form field uses pageIndex, while the page argument goes only to the request object.
        // Every caller here passes pageIndex, so the two always match.
        params.put("id", "" + this.departId);
        params.put("page", "" + this.pageIndex);
        params.put("pcount", "10");
        (new DepartFileListRequest(this, Request.Method.POST, ApiEndpoints.politicsDepartFileUrl, "data", params, page)).execute();
    }

    public static void start(Context context, int departId) {
        Intent intent = new Intent(context, DepartFileListActivity.class);
        intent.putExtra("depart_id", departId);
        context.startActivity(intent);
    }

    private void setupRefreshLayout() {
        if (this.refreshLayout != null) {
            this.refreshLayout.setOnRefreshListener(this);
            this.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                    android.R.color.holo_orange_light, android.R.color.holo_red_light,
                    android.R.color.holo_green_light);
        }
    }

    final void loadNextPage() {
        // Runs only when the adapter reports load state 3. Switching to state 1 before the request
        // means further scroll callbacks skip this block until the state is 3 again, so the same
        // page is not requested twice.
        if (this.adapter.getLoadState() == 3) {
            this.adapter.setLoadState(1);
            ++this.pageIndex;
            this.loadFiles(this.pageIndex);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_depart_file_list);
        // Binding must come before initViews, which uses recyclerFile and refreshLayout.
        ButterKnife.bind(this);
        this.initViews();
        this.showContentState();
        this.loadFiles(this.pageIndex);
    }

    @Override
    public void onRefresh() {
        // Restarts from the first page, so the request object also receives page 1.
        this.pageIndex = 1;
        this.loadFiles(this.pageIndex);
    }
}
