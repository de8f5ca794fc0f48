package com.mitezo.news.ui;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.personal.Detial;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.Map;

/**
 * 获取投票或活动列表信息
 */
class DetailListRequest extends HttpGsonRequest<List<Detial>> {

    final VoteAndActivity activity;
    final Map params;

    DetailListRequest(VoteAndActivity activity, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String,String> map = RequestSigner.getSignedParams(params);
        Logger.logError(map.toString());
        return map;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<List<Detial>> result) {

        ResultCode resultCode = ResultCode.fromCode(activity, result.code);
        switch (resultCode) {
            case SUCCESS:
                // The loading state is shown on every success before the data is checked.
                // Non-empty data is appended; empty or null data shows the empty state.
                activity.showLoadingState();
                if(result.data!=null&&result.data.size()>0){
                    activity.adapter.addItems(result.data);
                }else{
                    //空数据
                    activity.showEmptyState();
                }
                break;
            default:
                // Any non-success code shows the error state. Network errors are ignored.
                activity.showErrorState();
                break;
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {

    }
}
