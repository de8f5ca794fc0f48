/*
 * Loads the current user for PoliticsCommentActivity and labels its two author choices from the
 * reply. The anonymous choice shows the random name, and the other shows the nickname. The random
 * name becomes the starting author name.
 */
package com.mitezo.news.ui.politics;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.User;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.Map;

class PoliticsCommentRequest extends HttpGsonRequest<User> {
  final PoliticsCommentActivity activity;
  final Map params;

  PoliticsCommentRequest(PoliticsCommentActivity activity, int method, String url, String nodeName, Map params) {
    super(method, url, nodeName);
    this.activity = activity;
    this.params = params;
  }

  @Override
  public Map<String, String> getHeaders() {
    Map result = RequestSigner.getSignedParams(params);
    Logger.logError(result.toString());
    return result;
  }

  @Override
  protected Map<String, String> getParams() {
    return this.params;
  }

  @Override
  protected void onErrorResponse(Exception e) {
  }
  @Override
  protected void onResponse(HttpResult<User> response) {
    if (ResultCode.fromCode(activity, response.code) == ResultCode.SUCCESS) {
      activity.showLoadingState();
      if (response.data != null) {
        // The user object is kept on the activity so later steps can read both names.
        activity.user = response.data;
        activity.rbAnonymous.setText("匿名问政：" + activity.user.rand_name);
        activity.rbNickname.setText("我的昵称：" + activity.user.nickname);
        // authorName starts as the random name until the activity changes it.
        activity.authorName = activity.user.rand_name;
      } else {
        // A success code with no user is treated as an error. A non-success code leaves the screen
        // as it was.
        activity.showErrorState();
      }
    }
  }
}
