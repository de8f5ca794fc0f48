/*
 * Loads the comment list for StoreDetailActivity, with headers signed from the same params sent as
 * the body. On a success code, a non-empty list is passed to showComments. Errors, non-success
 * codes and empty lists leave the screen unchanged, since onErrorResponse has no body.
 */
package com.mitezo.news.ui;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.util.Logger;
import com.mitezo.news.data.model.comment.Comment;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

class StoreCommentsRequest extends HttpGsonRequest<List<Comment>> {


    final StoreDetailActivity activity;
    final Map params;

    StoreCommentsRequest(StoreDetailActivity storeDetailActivity, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        activity = storeDetailActivity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> signedParams = RequestSigner.getSignedParams(params);
        Logger.logError(signedParams.toString());
        return signedParams;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<List<Comment>> result) {
        if (ResultCode.fromCode(activity, result.code) == ResultCode.SUCCESS) {
            List<Comment> commentList = result.data;
            // An empty list does not call showComments at all.
            if (!commentList.isEmpty()) {
                activity.showComments(commentList);
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception e) {

    }
}
