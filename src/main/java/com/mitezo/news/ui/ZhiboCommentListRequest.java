/*
 * Fetches one page of comments for ZhiboActivity. On success it advances commentPage, appends the
 * comments to activity.comments and renders them with loadComments(false). A refresh that returns
 * comments also starts the activity's comment loop. Headers come from RequestSigner over the same
 * params sent as the body. Error responses do nothing.
 */
package com.mitezo.news.ui;

import com.mitezo.news.data.model.comment.Comment;
import com.mitezo.news.data.model.comment.CommentList;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.Map;

/**
 * 直播页评论列表的网络请求
 */
class ZhiboCommentListRequest extends HttpGsonRequest<CommentList> {
    final ZhiboActivity activity;
    final Map params;
    final boolean refresh;

    ZhiboCommentListRequest(ZhiboActivity activity, int method, String url, String nodeName,
                        Map params, boolean refresh) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
        this.refresh = refresh;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> app_params = RequestSigner.getSignedParams(params);
        Logger.logError(app_params.toString());
        return app_params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<CommentList> result) {
        if (result.code == HttpResult.CODE_SUCCESS) {
            // commentPage advances on any success code, even when the page holds no comments.
            activity.commentPage++;
            // The comment list sits in the data field nested inside CommentList.
            List<Comment> comments = result.data.data;
            if (!comments.isEmpty()) {
                activity.comments.addAll(comments);
                // Comments are appended, never replaced, even when refresh is true.
                activity.loadComments(false);

                if (refresh) {
                    // The loop starts only on a refresh that returned at least one comment.
                    activity.startCommentLoop();
                }
            }
        }
    }

    /**
     * Errors are silently ignored: no toast, and the page number is unchanged.
     */
    @Override
    protected void onErrorResponse(Exception e) {

    }
}
