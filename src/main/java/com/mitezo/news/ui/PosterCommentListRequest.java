package com.mitezo.news.ui;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.comment.Comment;
import com.mitezo.news.data.model.comment.CommentList;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.Map;

/**
 * Volley request for one page of comments on a poster; on success it advances the activity's page
 * counter and feeds the adapter.
 */
class PosterCommentListRequest  extends HttpGsonRequest<CommentList> {

   final PosterDetailActivity posterActivity;
   final Map params;
   final long pageSize;



    PosterCommentListRequest(PosterDetailActivity donatecharge, int method, String url, String nodeName, Map params, long pageSize) {
        super(method, url, nodeName);
        this.posterActivity = donatecharge;
        this.params = params;
        this.pageSize = pageSize;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The header map is produced by RequestSigner from the same params sent as the body, so
        // both must describe one request.
        Map<String, String> map = RequestSigner.getSignedParams(params);
        Logger.logError(map.toString());
        return map;
    }

    @Override
    protected Map<String, String> getParams() {
        return this.params;
    }
    @Override
    protected void onResponse(HttpResult<CommentList> response) {
        // Cleared on every response, whatever the result code or comment count.
        this.posterActivity.commentsLoaded = false;
        if (ResultCode.fromCode(this.posterActivity, response.code) == ResultCode.SUCCESS) {
            // The page advances on any successful response, including an empty one.
            this.posterActivity.page++;
            List<Comment> data = response.data.data;
            if (data != null && !data.isEmpty()) {
                // a full page means more comments may follow
                if (data.size() >= this.pageSize) {
                    this.posterActivity.adapter.setFooterState(1);
                } else {
                    this.posterActivity.adapter.setFooterState(2);
                }
                this.posterActivity.adapter.addComments(data);
            } else {
                // An empty or null list also ends paging; the notify call refreshes the footer,
                // since no data is added.
                this.posterActivity.adapter.setFooterState(2);
                this.posterActivity.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        // The flag is cleared on failure as well, so another load can be started.
        this.posterActivity.commentsLoaded = false;
        this.posterActivity.showToastRes(R.string.message_load_failed);
    }
}
