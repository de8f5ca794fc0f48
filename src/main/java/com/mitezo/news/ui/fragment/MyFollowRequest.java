/*
 * Fetches one page of followed entries for FollowListFragment and applies it to the owner's
 * adapter. Every outcome stops the refresh spinner and clears the loading flag. The refresh flag
 * decides whether results replace or extend the list, and whether a failure shows the error page
 * or only a toast. Parameters go in the body and, after signing, in the headers.
 */
package com.mitezo.news.ui.fragment;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.message.MyFollwoContent;
import com.mitezo.news.data.model.message.MyFollwow;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.Map;

class MyFollowRequest extends HttpGsonRequest<MyFollwoContent> {

    /**
     * 当前发起请求的FollowListFragment
     */
    final FollowListFragment owner;

    /**
     * 请求参数
     */
    final Map requestParams;

    /**
     * 为true时表示从第一页重新加载，出错时显示错误页，结果替换原有列表
     */
    final boolean refresh;

    MyFollowRequest(FollowListFragment owner, int method, String url, String nodeName, Map params, boolean refresh) {
        super(method, url, nodeName);
        this.owner = owner;
        this.requestParams = params;
        this.refresh = refresh;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> signedParams = RequestSigner.getSignedParams(requestParams);
        Logger.logError(signedParams.toString());
        return signedParams;
    }

    @Override
    protected Map<String, String> getParams() {
        return requestParams;
    }

    @Override
    protected void onErrorResponse(Exception e) {
        if (owner.refreshLayout != null) {
            owner.refreshLayout.setRefreshing(false);
        }
        owner.loading = false;
        if (refresh) {
            owner.showError();
        } else {
            owner.showToast(R.string.illegal_arguments);
        }
    }

    @Override
    protected void onResponse(HttpResult<MyFollwoContent> result) {
        if (owner.refreshLayout != null) {
            owner.refreshLayout.setRefreshing(false);
        }
        ResultCode code = ResultCode.fromCode(owner.activity, result.code);
        if (code == ResultCode.SUCCESS) {
            owner.loading = false;
            owner.hideLoading();
            // The page counter advances only on a success code, even when the page is null or
            // empty, so a failed request asks for the same page again.
            owner.page++;
            // A null data block shows the empty view even for a load-more, unlike an empty list
            // below.
            if (result.data == null) {
                owner.showEmpty();
                return;
            }

            owner.adapter.setTotalCount(result.data.count);
            List<MyFollwow> list = result.data.data;
            if (list != null && list.size() > 0) {
                // Fewer than 20 entries sets load state 2 and a full page sets 1. For example, 20
                // entries give state 1 and 7 give state 2.
                if (list.size() < 20) {
                    owner.adapter.setLoadState(2);
                } else {
                    owner.adapter.setLoadState(1);
                }
                if (refresh) {
                    owner.adapter.setItems(list);
                } else {
                    owner.adapter.addItems(list);
                }
            } else {
                // An empty list shows the empty view on refresh. On a load-more it keeps the
                // existing items, marks the end with state 2 and redraws.
                if (refresh) {
                    owner.showEmpty();
                } else {
                    owner.adapter.setLoadState(2);
                    owner.adapter.notifyDataSetChanged();
                }
            }
        } else {
            // A non-success code is handled like an empty page, not like a request error.
            owner.loading = false;
            owner.hideLoading();
            if (refresh) {
                owner.showEmpty();
            } else {
                owner.adapter.setLoadState(2);
                owner.adapter.notifyDataSetChanged();
            }
        }
    }
}
