/*
 * Loads one page of GroupScoreUser records for ScoreListActivity and writes the outcome back into
 * that activity's adapter, page counter and screen state. The same params map is sent as the body
 * and signed into the headers. The showLoading flag separates two kinds of load. A full load
 * replaces the items and can show the error or empty screen. A load-more appends the items and, on
 * failure, only shows a toast or stops paging.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.group.GroupScoreUser;
import com.mitezo.news.data.model.group.ScoreUser;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class TipListRequest extends HttpGsonRequest<List<GroupScoreUser>> {
    final ScoreListActivity activity;
    final Map params;
    final boolean showLoading;

    TipListRequest(ScoreListActivity activity, int method, String url, String nodeName, Map params, boolean showLoading){
        super(method, url, nodeName);
        this.activity=activity;
        this.params=params;
        this.showLoading=showLoading;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Headers are built from the very map returned by getParams, through RequestSigner, and
        // the signed map is also logged at error level.
        Map<String, String> headerParams = RequestSigner.getSignedParams(params);
        Logger.logError(headerParams.toString());
        return headerParams;
    }


    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onErrorResponse(Exception error) {
        // The refresh spinner and the adapter's loading flag are cleared first on both the error
        // and the response path, so a new load can start.
        if (activity.refreshLayout != null)
            activity.refreshLayout.setRefreshing(false);
        activity.adapter.setLoading(false);
        if(showLoading)
            activity.showErrorState();
        else
            activity.showToastRes(R.string.common_load_failed);
    }

    @Override
    protected void onResponse(HttpResult<List<GroupScoreUser>> result) {
        if (activity.refreshLayout != null)
            activity.refreshLayout.setRefreshing(false);
        activity.adapter.setLoading(false);
        //需要判断一下，是是成功，还是失败，或者空列表，然后更新列表状态
        if(ResultCode.fromCode(activity, result.code) == ResultCode.SUCCESS){
            activity.showContentState();
            if (result.data != null && result.data.size() > 0) {
                // The page counter advances only when rows arrive, so an empty or failed page is
                // requested again next time.
                activity.page++;
                // Fewer than 20 rows marks the last page: 20 rows keep hasMore true, while 7 rows
                // turn it off.
                if (result.data.size() < 20)
                    activity.adapter.setHasMore(false);
                else
                    activity.adapter.setHasMore(true);
                List<ScoreUser> items = new ArrayList<>();
                for(int i = 0; i< result.data.size(); i++) {
                    // Each GroupScoreUser is flattened into its nested ScoreUser: coin is written
                    // into score and create_time into date, on the same user object that gets
                    // listed.
                    ScoreUser scoreUser = result.data.get(i).user;
                    scoreUser.score = result.data.get(i).coin;
                    scoreUser.date = result.data.get(i).create_time;
                    items.add(scoreUser);
                }
                if(showLoading)
                    activity.adapter.setItems(items);
                else
                    activity.adapter.addItems(items);
            } else {
                // On an empty success, a full load shows the empty screen, and a load-more just
                // stops paging and redraws the existing rows.
                if(showLoading)
                    activity.showEmptyState();
                else{
                    activity.adapter.setHasMore(false);
                    activity.adapter.notifyDataSetChanged();
                }
            }

        }else{
            // Same handling as an empty success: the empty screen for a full load, or end of
            // paging for a load-more.
            if(showLoading)
                activity.showEmptyState();
            else{
                activity.adapter.setHasMore(false);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
