/*
 * Sends a signed praise request for one target item. On success it logs a "praise" analytics event
 * and posts a PosterRecommendEvent with the result, the message and the target id. On failure it
 * posts the same event type marked as failed, still carrying the target id. Both outcomes go out
 * through EventBusHelper, so screens learn the result only by listening for PosterRecommendEvent.
 */
package com.mitezo.news.manager;

import android.support.v4.util.ArrayMap;

import com.mitezo.news.MyApplication;
import com.mitezo.news.event.PosterRecommendEvent;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.SimpleHttpRequest;

import java.util.Map;

class PraiseRequest extends SimpleHttpRequest {
  final SocialManager socialManager;
  final Map params;
  final String targetId;

  PraiseRequest(SocialManager socialManager, int method, String url, String nodeName, Map params,
      String targetId) {
    super(method, url, nodeName);
    this.socialManager = socialManager;
    this.params = params;
    this.targetId = targetId;
  }

  @Override public Map<String, String> getHeaders() {
    return RequestSigner.getSignedParams(params);
  }

  @Override protected Map<String, String> getParams() {
    return params;
  }

  @Override protected void onResponse(HttpResult result) {

    ArrayMap<String, String> param = new ArrayMap<>();
    // The userid is added only when a user is logged in, while targetID is always sent.
    if (LoginManager.getInstance(MyApplication.gContext).isLoggedIn()) {
      param.put("userid", LoginManager.getInstance(MyApplication.gContext).getLoginInfo().user.userid);
    }
    param.put("targetID", targetId);
    com.galnetra.analytics.LocationReporter.onEvent("praise", param, true);

    PosterRecommendEvent event = new PosterRecommendEvent(PosterRecommendEvent.ADD_SUCCESS);
    event.result = result;
    // The server message is copied onto the event so listeners can show it without unpacking the
    // result.
    event.message = result.message;
    event.shareId = targetId;
    EventBusHelper.post(event);
  }

  @Override protected void onErrorResponse(Exception error) {
    // The failure event keeps the shareId so listeners can tell which item's praise failed.
    PosterRecommendEvent event = new PosterRecommendEvent(PosterRecommendEvent.ADD_FAIL);
    event.shareId = targetId;
    EventBusHelper.post(event);
  }
}
