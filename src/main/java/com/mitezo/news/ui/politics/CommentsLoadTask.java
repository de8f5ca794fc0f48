package com.mitezo.news.ui.politics;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.comment.Comment;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.Map;

/**
 * Loads a further page of comments and appends it below the ones that came with the detail.
 */
class CommentsLoadTask extends HttpGsonRequest<List<Comment>> {
  final PoliticsDetailActivity activity;

  final Map params;

  CommentsLoadTask(PoliticsDetailActivity activity, int method, String url, String nodeName, Map params) {
    super(method, url, nodeName);
    this.activity = activity;
    this.params = params;
  }

  @Override
  public Map<String, String> getHeaders() {
    Map<String, String> headers = RequestSigner.getSignedParams(params);
    Logger.logError(headers.toString());
    return headers;
  }

  @Override
  protected Map<String, String> getParams() {
    return params;
  }

  /**
   * The footer goes back to idle (state 3), so the next scroll to the bottom asks again.
   */
  @Override
  protected void onErrorResponse(Exception error) {
    activity.adapter.setFootState(3);
    activity.adapter.notifyDataSetChanged();
    activity.showToastRes(R.string.networkError);
  }

  @Override
  protected void onResponse(HttpResult<List<Comment>> result) {
    List<Comment> comments = result.data;
    if (ResultCode.fromCode(activity, result.code) == ResultCode.SUCCESS
        && comments != null && !comments.isEmpty()) {
      // A page shorter than 10 is the last one, as in the adapter's setDetail.
      activity.adapter.setFootState(comments.size() < 10 ? 2 : 3);
      activity.adapter.addComments(comments);
    } else {
      activity.adapter.setFootState(2);
      activity.adapter.notifyDataSetChanged();
    }
  }
}
