package com.mitezo.news.common.config;

import android.text.TextUtils;

import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.util.Logger;

/**
 * 应用配置，启动时由 MyApplication 调用 {@link #init()}。
 * <p>接口主机是一项设置：系统属性 {@value #KEY_API_HOST}（如 {@code http://host:port}），
 * 代码中不写死任何地址；运行时用它把应用指向所用的服务器。
 */
public class AppConfig {

    /**
     * 接口主机的设置名，值为协议加主机和端口，不带结尾的 "/"。
     */
    public static final String KEY_API_HOST = "mitezo.api.host";

    /**
     * 读取接口主机并交给 {@link ApiEndpoints}；每次调用都重新读取，所以改了设置后再调一次即可生效。
     */
    public static void init() {
        String host = System.getProperty(KEY_API_HOST, "");
        if (TextUtils.isEmpty(host)) {
            // 没有设置时接口地址只有路径，请求会失败而不会发往别处
            Logger.logError("AppConfig", "接口主机未设置: " + KEY_API_HOST);
        }
        ApiEndpoints.setApiHost(host);
    }
}
