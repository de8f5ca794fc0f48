/*
 * Runs an Alipay H5 payment for a URL from the meeting web view client. When the result carries a
 * return URL, it posts a WebLoadRunnable with that result to the host activity's UI thread.
 */
package com.mitezo.news.ui;

import android.text.TextUtils;
import android.webkit.WebView;

import com.alipay.sdk.util.H5PayResultModel;

import com.alipay.sdk.app.PayTask;

class PayRunnable2 implements Runnable {
    final MeetingWebViewActivity.MeetingWebViewClient host;
    final String payUrl;
    final PayTask payTask;
    final WebView webView;

    PayRunnable2(MeetingWebViewActivity.MeetingWebViewClient meetingWebViewClient, String payUrl, PayTask payTask, WebView webView) {
        this.host = meetingWebViewClient;
        this.payUrl = payUrl;
        this.payTask = payTask;
        this.webView = webView;
    }

    @Override
    public void run() {
        System.out.println("payTask:::" + this.payUrl);
        H5PayResultModel result = this.payTask.h5Pay(this.payUrl, true);
        // With an empty return URL nothing is posted back, so the web view is left unchanged.
        if (!TextUtils.isEmpty(result.getReturnUrl())) {
            this.host.activity.runOnUiThread(new WebLoadRunnable(this, result));
        }
    }
}
