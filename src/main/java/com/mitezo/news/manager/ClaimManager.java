/*
 * Entry point for claim requests. claim packs cid and sid into string form fields and runs a
 * ClaimRequest, which reports back through CollectCallback with a message for both outcomes.
 * getInstance creates the instance on its first call.
 */
package com.mitezo.news.manager;

import com.android.volley.Request;
import com.mitezo.news.api.ApiEndpoints;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc : 申领管理者
 */
public class ClaimManager {

    private static ClaimManager instance;

    public static ClaimManager getInstance() {
        if (instance == null) {
            instance = new ClaimManager();
        }

        return instance;
    }

    /**
     * 申领
     *
     * @param cid
     * @param sid
     * @param callback
     */
    public void claim(long cid, int sid, CollectCallback callback) {
        // cid is a long and sid an int, and both are sent as decimal strings.
        Map<String, String> params = new HashMap<>();
        params.put("cid", cid + "");
        params.put("sid", ""+sid);
        ClaimRequest request = new ClaimRequest(this, Request.Method.POST, ApiEndpoints.claimUrl, "", params, callback);
        request.execute();
    }

    /**
     * 申领结果回调
     */
    public interface CollectCallback {
        void onSuccess(String message);
        void onFailure(String message);
    }
}
