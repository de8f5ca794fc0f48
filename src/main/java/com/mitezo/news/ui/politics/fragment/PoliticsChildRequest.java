/*
 * Gson request for one page of PoliticsChild items. PoliticsChildFragment.requestPage creates it
 * with its form parameters and passes the page number as loadMode. The headers come from
 * RequestSigner over the same parameters that getParams sends. Both callbacks stop the refresh
 * spinner and then update the fragment's page, adapter footer state and status views directly. A
 * loadMode of 1 is treated as a first-page replace, and any higher value as an append.
 */
package com.mitezo.news.ui.politics.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.politics.PoliticsChild;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.Map;

class PoliticsChildRequest extends HttpGsonRequest<List<PoliticsChild>> {

    /**
     * The fragment whose page, adapter and refreshLayout fields the callbacks write to.
     */
    final PoliticsChildFragment fragment;
    final Map params;
    final int loadMode;

    PoliticsChildRequest(PoliticsChildFragment fragment, int method,
                         String url, String nodeName, Map params, int loadMode) {
        super(method, url, nodeName);
        this.fragment = fragment;
        this.params = params;
        this.loadMode = loadMode;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The signed headers are computed from the same params map that getParams returns, so the
        // two stay in step.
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
        // refreshLayout is null after the fragment's views are unbound, so it is checked before
        // the spinner is stopped.
        SwipeRefreshLayout refreshLayout = fragment.refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        // Only a first-page failure replaces the screen with the error view; a failed load-more
        // keeps the list, steps the page back and returns the footer to 3 so it can load again,
        // and shows a toast.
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
    protected void onResponse(HttpResult<List<PoliticsChild>> response) {
        SwipeRefreshLayout refreshLayout = fragment.refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        // Any code other than SUCCESS returns here, leaving the list and footer as they were.
        ResultCode resultCode = ResultCode.fromCode(fragment.activity, response.code);
        if (resultCode != ResultCode.SUCCESS) {
            return;
        }
        List<PoliticsChild> items = response.data;
        // The countdown flag from the response is applied on every successful reply, whether it is
        // the first page or a later one.
        fragment.adapter.setAppointMode(response.countdown_on);

        if (items != null) {
            //刷新
            if (loadMode == 1) {
                // An empty first page shows the empty state instead of the list.
                if (items.isEmpty()) {
                    fragment.showEmpty();
                } else {
                    fragment.hideLoading();
                    //数量小于10表示最后一页
                    if (items.size() < 10) {
                        // For example, 7 items set footer 2, so no further page is requested.
                        // Exactly 10 items leave the footer alone, so the next page is requested,
                        // and an empty reply to that ends paging.
                        fragment.adapter.setFooterState(2);
                    }

                    fragment.adapter.replaceItems(items);
                }
                //加载更多
            } else {
                if (items.isEmpty()) {
                    //全部加载完毕
                    fragment.adapter.setFooterState(2);
                    fragment.adapter.notifyDataSetChanged();
                } else {
                    // Footer 3 lets the next scroll stop request another page.
                    fragment.adapter.setFooterState(3);
                    fragment.adapter.appendItems(items);
                }
            }

        } else {
            // A null list counts as an error on the first page, but on a later page it just ends
            // paging with footer 2.
            if (loadMode == 1) {
                fragment.showError();
            } else {
                fragment.adapter.setFooterState(2);
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
