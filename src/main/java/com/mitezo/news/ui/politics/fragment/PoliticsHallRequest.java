/*
 * Gson request for one page of the hall: a PoliticsHallResult with focus images, notices and a
 * list of halls. PoliticsHallFragment.requestPage creates it with its form parameters and passes
 * its page number as loadMode. The headers are signed over those same parameters. Both callbacks
 * stop the refresh spinner and then write the fragment's page, adapter and status views. Halls are
 * replaced when loadMode is 1 and appended otherwise.
 */
package com.mitezo.news.ui.politics.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.politics.PoliticsHall;
import com.mitezo.news.data.model.politics.PoliticsHallResult;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.Map;

class PoliticsHallRequest extends HttpGsonRequest<PoliticsHallResult> {

    /**
     * The fragment whose page, adapter and refreshLayout fields the callbacks write to.
     */
    final PoliticsHallFragment fragment;
    final Map params;
    final int loadMode;

    PoliticsHallRequest(PoliticsHallFragment fragment, int method,
                        String url, String nodeName, Map params, int loadMode) {
        super(method, url, nodeName);
        this.fragment = fragment;
        this.params = params;
        this.loadMode = loadMode;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The signed headers are built from the same map that getParams returns, so the headers
        // and the body always describe the same parameters.
        Map headers = RequestSigner.getSignedParams(params);
        Logger.logError(headers.toString());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onErrorResponse(Exception error) {
        // refreshLayout is null once the fragment's views are unbound, so it is checked before the
        // spinner is stopped.
        SwipeRefreshLayout refreshLayout = fragment.refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        // Only a first-page failure shows the error view; a failed load-more keeps the list,
        // steps the page back and returns the footer to 3 so it can load again, and shows a toast.
        if (loadMode == 1) {
            fragment.showError();
        } else {
            fragment.page--;
            fragment.adapter.setFooterState(3);
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.showToast(R.string.toast_error);
    }

    @Override
    protected void onResponse(HttpResult<PoliticsHallResult> response) {
        SwipeRefreshLayout refreshLayout = fragment.refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        // Any code other than SUCCESS returns here, leaving the halls, focus images, notices and
        // footer as they were.
        ResultCode resultCode = ResultCode.fromCode(fragment.activity, response.code);
        if (resultCode != ResultCode.SUCCESS) {
            return;
        }
        PoliticsHallResult politicsHallResult = response.data;

        if (politicsHallResult != null) {

            // Focus images and notices are replaced only when the reply carries a non-empty list,
            // so a later page without them keeps the ones already shown.
            if(politicsHallResult.focus != null && !politicsHallResult.focus.isEmpty()){
                fragment.adapter.setFocusImages(politicsHallResult.focus);
            }
            if(politicsHallResult.notice != null && !politicsHallResult.notice.isEmpty()){
                fragment.adapter.setNoticeList(politicsHallResult.notice);
            }
            List<PoliticsHall> data = politicsHallResult.data;

            //刷新
            if (loadMode == 1) {
                // An empty first page only hides the loading view and keeps whatever halls the
                // adapter already holds; the child list shows its empty state in this case
                // instead.
                if (data.isEmpty()) {
                    fragment.hideLoading();
                } else {
                    fragment.hideLoading();
                    //数量小于10表示最后一页
                    if (data.size() < 10) {
                        // For example, 4 halls set footer 2, so no further page is requested.
                        // Exactly 10 halls leave the footer alone, and an empty next page then
                        // ends paging.
                        fragment.adapter.setFooterState(2);
                    }

                    fragment.adapter.setHalls(data);
                }
                //加载更多
            } else {
                if (data.isEmpty()) {
                    //全部加载完毕
                    fragment.adapter.setFooterState(2);
                    fragment.adapter.notifyDataSetChanged();
                } else {
                    fragment.adapter.addHalls(data);
                    // Footer 3 after appending lets the next scroll stop request another page.
                    fragment.adapter.setFooterState(3);
                }
            }

        } else {
            // A null result is an error on the first page; on a later page it only ends paging
            // with footer 2.
            if (loadMode == 1) {
                fragment.showError();
            } else {
                fragment.adapter.setFooterState(2);
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
