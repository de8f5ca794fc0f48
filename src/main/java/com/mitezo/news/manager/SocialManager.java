/*
 * A singleton that turns user actions on an id into signed POST requests: follow, unfollow,
 * collect and praise. Each call builds a fresh params map with the key its endpoint expects and
 * executes the request at once. Results arrive later as events posted by the request classes, not
 * as return values.
 */
package com.mitezo.news.manager;

import com.android.volley.Request;
import com.mitezo.news.api.ApiEndpoints;

import java.util.HashMap;
import java.util.Map;

public class SocialManager {

  private static SocialManager instance;

  private SocialManager() {
  }

  public static SocialManager getInstance() {
    // Created on first use. The manager keeps no per-call state, so every call only builds and
    // sends a request.
    if (instance == null) {
      instance = new SocialManager();
    }
    return instance;
  }

  public void follow(String shareId) {
    Map<String, String> params = new HashMap<>();
    // follow and cancelAttention send the id as f_uid, collect sends it as id, and praise sends it
    // as cid.
    params.put("f_uid", shareId);
    AttentionUserRequest request =
        new AttentionUserRequest(this, Request.Method.POST, ApiEndpoints.userAddFollowUrl, "",
            params, shareId);
    request.execute();
  }

  public void cancelAttention(String shareId) {
    Map<String, String> params = new HashMap<>();
    params.put("f_uid", shareId);
    CancelAttentionRequest request =
        new CancelAttentionRequest(this, Request.Method.POST, ApiEndpoints.userDelFollowUrl, "",
            params, shareId);
    request.execute();
  }

  public void collect(String shareId) {
    Map<String, String> params = new HashMap<>();
    params.put("id", shareId);
    PosterRecommendRequest request =
        new PosterRecommendRequest(this, Request.Method.POST, ApiEndpoints.circleAddLoveUrl, "",
            params, shareId);
    request.execute();
  }

  public void praise(String shareId) {
    Map<String, String> params = new HashMap<>();
    params.put("cid", shareId);
    PraiseRequest request =
        new PraiseRequest(this, Request.Method.POST, ApiEndpoints.newsAjaxLoveAddUrl, "",
            params, shareId);
    request.execute();
  }
}
