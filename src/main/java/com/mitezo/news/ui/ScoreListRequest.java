/*
 * Fetches one page of score users for ScoreListActivity and merges it into the activity's adapter.
 * The refresh flag chooses between replacing the list and appending to it, and between full-screen
 * states and lighter feedback on failure. Each outcome first stops the refresh spinner and clears
 * the adapter's loading flag, and a non-empty page advances the activity's page counter.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.util.Logger;
import com.mitezo.news.data.model.group.ScoreUser;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.manager.RequestSigner;

import java.util.List;
import java.util.Map;

class ScoreListRequest extends HttpGsonRequest<List<ScoreUser>> {
    final ScoreListActivity activity;
    final Map params;
    /**
     * True for a reload from scratch, where rows are replaced and failures or empty results switch
     * the whole screen state; false for a load-more, which appends rows and otherwise only changes
     * the adapter's has-more flag.
     */
    final boolean refresh;

    ScoreListRequest(ScoreListActivity scoreListActivity, int method, String url, String nodeName, Map params, boolean refresh) {
        super(method, url, nodeName);
        this.activity = scoreListActivity;
        this.params = params;
        this.refresh = refresh;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> signedParams = RequestSigner.getSignedParams(this.params);
        Logger.logDebug(signedParams.toString());
        return signedParams;
    }

    @Override
    protected Map<String, String> getParams() {
        return this.params;
    }

    @Override
    protected void onErrorResponse(Exception exc) {
        // refreshLayout may be null, so it is checked before its spinner is stopped.
        if (this.activity.refreshLayout != null) {
            this.activity.refreshLayout.setRefreshing(false);
        }
        this.activity.adapter.setLoading(false);
        if (this.refresh) {
            this.activity.showErrorState();
        } else {
            this.activity.showToastRes(R.string.request_failed);
        }
    }

    @Override
    protected void onResponse(HttpResult<List<ScoreUser>> httpResult) {
        if (this.activity.refreshLayout != null) {
            this.activity.refreshLayout.setRefreshing(false);
        }
        ResultCode fromCode = ResultCode.fromCode(this.activity, httpResult.code);
        this.activity.adapter.setLoading(false);
        if (fromCode == ResultCode.SUCCESS) {
            this.activity.showLoadingState();
            if (httpResult.data != null && httpResult.data.size() > 0) {
                this.activity.page++;
                // A page shorter than 20 rows is taken as the last one: 20 rows keep has-more on,
                // while 7 rows turn it off.
                if (httpResult.data.size() < 20) {
                    this.activity.adapter.setHasMore(false);
                } else {
                    this.activity.adapter.setHasMore(true);
                }
                if (this.refresh) {
                    this.activity.adapter.setItems(httpResult.data);
                } else {
                    this.activity.adapter.addItems(httpResult.data);
                }
            } else if (this.refresh) {
                // With no rows, a refresh shows the empty state, while a load-more turns has-more
                // off and tells the adapter to redraw.
                this.activity.showEmptyState();
            } else {
                this.activity.adapter.setHasMore(false);
                this.activity.adapter.notifyDataSetChanged();
            }
        } else if (this.refresh) {
            // A failure code is handled the same way as an empty page.
            this.activity.showEmptyState();
        } else {
            this.activity.adapter.setHasMore(false);
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
