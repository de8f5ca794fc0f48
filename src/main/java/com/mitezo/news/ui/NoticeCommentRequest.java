/*
 * Fetches one page of comment notices with signed params and feeds the adapter; on success it
 * advances the activity's page counter and fills the list per the refresh flag, and on a failure
 * code or network error it stops the spinner and updates the empty, error or footer state.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.message.CommentDetail;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.Map;

/**
 * Loads a page of comment notices; refresh true means the list is replaced, false means the items
 * are appended.
 */
class NoticeCommentRequest extends HttpGsonRequest<List<CommentDetail>> {
    final NoticeCommentActivity activity;
    final Map params;
    final boolean refresh;
    NoticeCommentRequest(NoticeCommentActivity noticeCommentActivity,int method, String url, String nodeName, Map params, boolean logMore) {
        super(method, url, nodeName);
        this.activity=noticeCommentActivity;
        this.params=params;
        // The argument logMore is stored as refresh, which chooses the replacing or appending
        // branch in onResponse.
        this.refresh=logMore;
    }
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = RequestSigner.getSignedParams(params);
        Logger.logDebug(headers.toString());
        return headers;
    }
    @Override
    protected Map<String, String> getParams() {
        return params;
    }
    @Override
    protected void onResponse(HttpResult<List<CommentDetail>> response) {
        // Stopping the spinner and clearing the adapter's loading flag happen for every reply,
        // before the code is checked.
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
        ResultCode resultCode=ResultCode.fromCode(activity,response.code);
        activity.adapter.setLoading(false);
        if (resultCode == ResultCode.SUCCESS) {
            // The page advances only on success, e.g. page 1 becomes 2; a failure code leaves it
            // unchanged.
            activity.page=activity.page+1;
            activity.showLoadingState();
            if(refresh){
                if(response.data==null||response.data.isEmpty()){
                    activity.showEmptyState();
                }else{
                    // a full page of 20 means more pages may follow
                    if(response.data.size()<20){
                        // With 7 items the flag becomes false and with 20 it becomes true, the
                        // same threshold the append branch uses.
                        activity.adapter.setHasError(false);
                    }else{
                        activity.adapter.setHasError(true);
                    }
                    activity.adapter.setItems(response.data);
                }
            }else{
                // A null or short page on load-more still goes to addItems and then forces a full
                // redraw; a full page only calls addItems.
                if(response.data!=null&&response.data.size()>=20){
                    activity.adapter.setHasError(true);
                    activity.adapter.addItems(response.data);
                }else{
                    activity.adapter.setHasError(false);
                    activity.adapter.addItems(response.data);
                    activity.adapter.notifyDataSetChanged();
                }
            }
        } else {
            // A failure code on reload shows the empty state, while on load-more it only resets
            // the footer flag and redraws.
            if(refresh){
                activity.showEmptyState();
            }else{
                activity.adapter.setHasError(false);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
    @Override
    protected void onErrorResponse(Exception error) {
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
        activity.adapter.setLoading(false);
        // Network errors show the error state whichever branch the request was for.
        activity.showErrorState();
        activity.showToastRes(R.string.tips_network_error);
        return;
    }
}
