/*
 * Reports that an article was read by sending its id in a DataRequest to the view-add endpoint,
 * without checking the reply.
 */
package com.mitezo.news.manager;

import com.mitezo.news.api.ApiEndpoints;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc : 资讯阅读状态上报者
 */
public class ArticleReadReporter {

    public static void reportRead(long id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");
        // Method 1 is Volley's Request.Method.POST.
        DataRequest request = new DataRequest(1, ApiEndpoints.advViewAddUrl, "", params);
        request.execute();
    }

}
