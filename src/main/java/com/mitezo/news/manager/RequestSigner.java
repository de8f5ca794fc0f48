/*
 * Builds the system headers that authenticate API calls. buildSignedParams first writes the device
 * id into the caller's map and, when a user is logged in, also the uid and sessionid. It then
 * signs that map with MD5 over the key-sorted, URL-encoded key=value pairs followed by the app
 * secret. It returns a new map with APPKEY, SIGN, VERSION and PLATFORM. Because the caller's map
 * is changed in place, a request body built from it afterwards holds exactly the fields the
 * signature covers.
 */
package com.mitezo.news.manager;

import com.mitezo.news.MyApplication;
import com.mitezo.news.api.SocialPlatform;
import com.mitezo.news.data.model.User;
import com.mitezo.news.util.CryptoUtils;
import com.mitezo.news.util.DeviceUtil;
import com.mitezo.news.util.Logger;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RequestSigner {

  public static void addCommonParams(Map<String, String> params) {
    addDeviceParams(params, true);
  }

  public static void addUserParams(Map<String, String> params) {
    LoginManager loginManager = LoginManager.getInstance(MyApplication.gContext);
    // A logged-out user gets no uid or sessionid, so the signature then covers only devID and the
    // API fields.
    if (loginManager.isLoggedIn()) {
      User user = loginManager.getUser();
      params.put(X_Mitezo_Uid, "" + user.id);
      params.put(X_Mitezo_Sessionid, "" + user.sessionid);
    }
  }

  public static Map<String, String> getSignedParams(Map<String, String> params) {
    return buildSignedParams(params, true);
  }

  public static String computeSignature(Map<String, String> params) {
    // A null map gets an empty signature without reaching md5Sign, which also returns empty for a
    // map with no entries.
    return params == null
        ? ""
        : md5Sign(params, SocialPlatform.ART.appSecret);
  }

  private static final String X_Mitezo_Uid = "uid";
  private static final String X_Mitezo_Sessionid = "sessionid";

  public static void addDeviceParams(Map<String, String> params, boolean addUserParams) {
    params.put("devID", DeviceUtil.getDeviceId());
    if (addUserParams) {
      addUserParams(params);
    }
  }

  public static Map<String, String> baseParams() {
    Map<String, String> ret = new HashMap<>();
    ret.put("APPKEY", SocialPlatform.ART.appId);
    return ret;
  }

  public static String md5Sign(Map<String, String> params, String appSecret) {
    if (params == null || params.isEmpty()) {
      return "";
    }
    List<Map.Entry<String, String>> entries = new ArrayList<>(params.entrySet());
    // Sorting by key makes the signature independent of the map's iteration order. For example,
    // {b=2, a=1} is always signed as "a=1&b=2".
    Collections.sort(entries, new ParamKeyComparator());
    StringBuilder builder = new StringBuilder();
    for (Map.Entry<String, String> entry : entries) {
      builder.append(URLEncoder.encode(entry.getKey()))
          .append("=")
          .append(URLEncoder.encode(entry.getValue()))
          .append("&");
    }
    // This drops the trailing '&' before the secret is appended. The empty-map guard above ensures
    // there is one to drop.
    builder.deleteCharAt(builder.length() - 1);
    builder.append(appSecret);
    // URLEncoder turns spaces into '+', and a literal '+' becomes %2B. So this replacement only
    // rewrites spaces: "a b" is signed as "a%20b".
    String source = builder.toString().replace("+", "%20");
    String sign = CryptoUtils.hash(source, "MD5");
    Logger.logError("Params signature:\nMD5: " + sign);
    return sign;
  }

  public static Map<String, String> buildSignedParams(Map<String, String> apiParams,
      boolean addUserParams) {
    // With addUserParams false, the map is signed exactly as given, with no device or user fields
    // added.
    if (addUserParams) {
      addCommonParams(apiParams);
    }
    Map<String, String> sysParams = baseParams();
    sysParams.put("SIGN", computeSignature(apiParams));
    sysParams.put("VERSION", DeviceUtil.getVersionName());
    sysParams.put("PLATFORM", "ANDROID");
    return sysParams;
  }
}
