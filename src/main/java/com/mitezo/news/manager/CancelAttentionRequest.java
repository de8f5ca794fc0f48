/*
 * Sends a signed POST that removes a follow relationship and reports the outcome on the event bus.
 * The body is the caller's params map, and the headers hold system fields whose signature is
 * computed over that same map. A success event carries the server result and the shareId. A
 * failure event carries neither.
 */
package com.mitezo.news.manager;

import com.mitezo.news.event.CancelAttentionUserEvent;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.SimpleHttpRequest;

import java.util.Map;

class CancelAttentionRequest extends SimpleHttpRequest {
  final SocialManager socialManager;
  final Map params;
  final String shareId;

  CancelAttentionRequest(SocialManager socialManager, int method, String url, String nodeName, Map params, String shareId) {
    super(method, url, nodeName);
    this.socialManager = socialManager;
    this.params = params;
    this.shareId = shareId;
  }

  /**
   * Signing also writes device and login fields into params, so the body returned by getParams
   * holds the fields the signature covers.
   */
  @Override public Map<String, String> getHeaders() {
    return RequestSigner.getSignedParams(params);
  }

  @Override protected Map<String, String> getParams() {
    return params;
  }

  @Override protected void onResponse(HttpResult result) {
    CancelAttentionUserEvent event = new CancelAttentionUserEvent(CancelAttentionUserEvent.ADD_SUCCESS);
    event.result = result;
    event.shareId = shareId;
    EventBusHelper.post(event);
  }

  @Override protected void onErrorResponse(Exception error) {
    EventBusHelper.post(new CancelAttentionUserEvent(CancelAttentionUserEvent.ADD_FAIL));
  }
}
