/*
 * Runs a payment URL through the payment SDK's h5Pay. When the result carries a return URL, it
 * posts a WebLoadRunnable2 holding that result to the activity's UI thread.
 */
package com.mitezo.news.ui;

import android.text.TextUtils;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;

import com.alipay.sdk.util.H5PayResultModel;

/**
 * 第三方支付任务
 */
class PayRunnable5 implements Runnable {
    final TranslucentWebViewActivity.TranslucentWebViewHolder owner;
    final String payUrl;
    final PayTask payTask;
    final WebView webView;

    PayRunnable5(TranslucentWebViewActivity.TranslucentWebViewHolder owner, String payUrl, PayTask payTask, WebView webView) {
        this.owner = owner;
        this.payUrl = payUrl;
        this.payTask = payTask;
        this.webView = webView;
    }

    @Override
    public void run() {
        System.out.println("payTask:::" + payUrl);
        H5PayResultModel payParam = payTask.h5Pay(payUrl, true);
        // With an empty return URL, nothing is posted back to the UI thread.
        if (!TextUtils.isEmpty(payParam.getReturnUrl())) {
            owner.activity.runOnUiThread(new WebLoadRunnable2(this, payParam));
        }
    }
}
