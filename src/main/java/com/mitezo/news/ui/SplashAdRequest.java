/*
 * Loads the splash ad for SplanActivity and decides when to move on. A success code with ad data
 * stores the ad and schedules nothing here. A non-success code or null data posts skipTask after
 * three seconds, if it exists. A network error posts SplashTimeoutRunnable, which opens the main
 * screen, after three seconds.
 */
package com.mitezo.news.ui;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.SplashAD;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;

import java.util.Map;

class SplashAdRequest extends HttpGsonRequest<SplashAD> {
    final SplanActivity activity;
    final Map params;

    SplashAdRequest(SplanActivity splanActivity, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.activity = splanActivity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        return RequestSigner.getSignedParams(this.params);
    }

    @Override
    protected Map<String, String> getParams() {
        return this.params;
    }

    @Override
    protected void onResponse(HttpResult response) {
        if (ResultCode.fromCode(this.activity, response.code) == ResultCode.SUCCESS) {
            SplashAD splashAd = (SplashAD) response.data;
            if (splashAd != null) {
                this.activity.splashAd = splashAd;
                return;
            }
        }
        // If skipTask is null on this path, nothing at all is scheduled by this request.
        if (this.activity.skipTask != null) {
            this.activity.taskScheduler.postDelayed(this.activity.skipTask, 3000L);
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        this.activity.taskScheduler.postDelayed(new SplashTimeoutRunnable(this), 3000L);
    }
}
