/*
 * Volley request that loads the user's order list for MyOrderActivity and maps the reply onto its
 * screen states. The same param map is sent as the body and, once signed by RequestSigner, as the
 * headers. On success the orders fill the adapter unless their count fields sum to zero. Any
 * transport error or non-success code shows the error state.
 */
package com.mitezo.news.ui;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.util.Logger;
import com.mitezo.news.data.model.personal.Order;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

class MyOrderRequest extends HttpGsonRequest<List<Order>> {
    final MyOrderActivity activity;
    final Map params;
    MyOrderRequest(MyOrderActivity activity, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.activity=activity;
        this.params=params;
    }
    @Override
    public Map<String, String> getHeaders() {
        // Headers are the signed form of the body params, and they are logged at error level.
        Map<String, String> map = RequestSigner.getSignedParams(this.params);
        Logger.logError(map.toString());
        return map;
    }
    @Override
    protected Map<String, String> getParams() {
        return this.params;
    }
    @Override
    protected void onErrorResponse(Exception exception) {
        activity.showErrorState();
    }
    @Override
    protected void onResponse(HttpResult<List<Order>> result) {
        if (ResultCode.fromCode(activity, result.code) == ResultCode.SUCCESS) {
            activity.showLoadingState();
            if(result.data!=null&&result.data.size()>0){
                // Orders are summed by their count field. Counts 0 and 0 give 0, so the empty
                // state is shown. Counts 0 and 3 give 3, so the whole list is shown, including the
                // zero-count entry.
                int count = 0;
                for (Order item:result.data
                     ) {
                    count+=item.count;
                }
                if(count==0){
                    activity.showEmptyState();
                }else{
                    activity.adapter.setItems(result.data);
                }

            }else{
                activity.showEmptyState();
            }
        } else {
            activity.showErrorState();
        }
    }
}
