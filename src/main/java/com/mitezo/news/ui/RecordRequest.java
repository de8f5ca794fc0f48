package com.mitezo.news.ui;

import android.view.View;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.ScanRecord;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

/**
 * Loads a page of browse records; refresh replaces the list, and any other load appends to it.
 */
class RecordRequest extends HttpGsonRequest<List<ScanRecord>> {
    final BrowseRecordActivity activity;
    final boolean refresh;
    final Map params;

    RecordRequest(BrowseRecordActivity browseRecordActivity, int method, String url, String nodeName, Map params, boolean refresh) {
        super(method, url, nodeName);
        this.activity = browseRecordActivity;
        this.params = params;
        this.refresh = refresh;
    }

    @Override
    public Map<String, String> getHeaders() {
        return RequestSigner.getSignedParams(this.params);
    }

    @Override
    protected Map<String, String> getParams() {
        return this.params;
    }

    @Override
    protected void onResponse(HttpResult<List<ScanRecord>> response) {
        this.activity.refreshLayout.setRefreshing(false);
        if (ResultCode.fromCode(this.activity, response.code) == ResultCode.SUCCESS) {
            if (this.refresh) {
                this.activity.showLoadingState();
                // A null or empty first page shows the empty state instead.
                if (response.data == null || response.data.size() <= 0) {
                    this.activity.showEmptyState();
                } else {
                    this.activity.recordAdapter.setRecords(response.data);
                }
                this.activity.updateFooter();
            } else {
                if (response.data != null && response.data.size() > 0) {
                    this.activity.recordAdapter.appendRecords(response.data);
                }
                // Fewer items than page*pageSize means the last page was short. For example, page
                // 2 with size 10 holding 15 items stops paging. The scroll listener is then
                // removed, so no further loads fire.
                if (this.activity.recordAdapter.getCount() < this.activity.page * this.activity.pageSize) {
                    this.activity.footerProgress.setVisibility(View.GONE);
                    this.activity.footerText.setText("没有更多数据了");
                    this.activity.listView.setOnScrollListener(null);
                }
            }
        } else {
            this.activity.showErrorState();
        }
    }

    /**
     * Network failures stop the swipe refresh spinner; a failed refresh shows the error state.
     */
    @Override
    protected void onErrorResponse(Exception error) {
        this.activity.refreshLayout.setRefreshing(false);
        if (this.refresh) {
            this.activity.showErrorState();
        }
    }
}
