/*
 * Eagerly created singleton whose fetchData sends a version-check POST. Its params hold only what
 * RequestSigner.addDeviceParams adds, and it passes "data" as the node name.
 */
package com.mitezo.news.manager;

import com.android.volley.Request;
import com.mitezo.news.api.ApiEndpoints;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc : 业务数据加载管理者
 */
public class DataLoader {

    /** 单例引用 */
    public static DataLoader INSTANCE = new DataLoader();

    private DataLoader() {

    }

    public void fetchData() {
        Map<String, String> params = new HashMap<>();
        RequestSigner.addDeviceParams(params, true);
        VersionCheckRequest request = new VersionCheckRequest(this ,Request.Method.POST, ApiEndpoints.versionGetUrl, "data", params);
        request.execute();
    }
}
