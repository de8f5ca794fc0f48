/*
 * Requests one page of nearby users for NearbyPeopleFragment and applies it to nearbyAdapter. The
 * refresh flag chooses between replacing and appending users, and between the error page and a
 * toast on failure. Every callback clears the owner's loading flag so loadMoreIfNeeded can start
 * another page. Parameters go in the body and, signed by RequestSigner, in the headers.
 */
package com.mitezo.news.ui.fragment;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.group.NearbyUser;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.Map;

class NearbyUsersRequest extends HttpGsonRequest<List<NearbyUser>> {

    /**
     * 发起当前请求的NearbyPeopleFragment
     */
    final NearbyPeopleFragment owner;

    /**
     * 请求参数
     */
    final Map requestParams;

    /**
     * 为true时表示从第一页重新加载，出错时显示错误页，结果替换原有列表
     */
    final boolean refresh;

    NearbyUsersRequest(NearbyPeopleFragment owner,
                       int method,
                       String url,
                       String nodeName,
                       Map params,
                       boolean refresh) {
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
        owner.loading = false;
        if (refresh) {
            owner.showError();
        } else {
            owner.showToast(R.string.illegal_arguments);
        }
    }

    @Override
    protected void onResponse(HttpResult<List<NearbyUser>> result) {
        ResultCode code = ResultCode.fromCode(owner.activity, result.code);
        if (code == ResultCode.SUCCESS) {
            owner.hideLoading();
            owner.loading = false;
            // page advances only on a success code, even for an empty page, so a failed request
            // asks for the same page next time.
            owner.page++;
            if (result.data != null && result.data.size() > 0) {
                // 10 matches the pcount sent by requestNearby. For example, 10 users keep state 1
                // and 4 users set state 2, which marks the end.
                if (result.data.size() < 10) {
                    owner.nearbyAdapter.setLoadState(2);
                } else {
                    owner.nearbyAdapter.setLoadState(1);
                }
                if (refresh) {
                    owner.nearbyAdapter.setUsers(result.data);
                } else {
                    owner.nearbyAdapter.addUsers(result.data);
                }
            } else {
                // No users on a refresh shows the empty view. On a load-more the old list stays
                // and only the end is marked.
                if (refresh) {
                    owner.showEmpty();
                } else {
                    owner.nearbyAdapter.setLoadState(2);
                    owner.nearbyAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // A non-success code is handled like an empty page, but unlike success it does not
            // hide the loading view.
            owner.loading = false;
            if (refresh) {
                owner.showEmpty();
            } else {
                owner.nearbyAdapter.setLoadState(2);
                owner.nearbyAdapter.notifyDataSetChanged();
            }
        }
    }
}
