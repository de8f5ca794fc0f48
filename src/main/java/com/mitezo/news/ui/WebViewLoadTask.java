/*
 * Loads an Alipay H5 payment's return URL into the activity WebView reached through PayRunnable4's
 * webContext; it must run on the UI thread.
 */
package com.mitezo.news.ui;

import com.alipay.sdk.util.H5PayResultModel;

class WebViewLoadTask implements Runnable {
    final PayRunnable4 owner;
    final H5PayResultModel payResult;

    WebViewLoadTask(PayRunnable4 owner, H5PayResultModel payResult) {
        this.owner = owner;
        this.payResult = payResult;
    }

    @Override
    public void run() {
        owner.webContext.activity.webView.loadUrl(payResult.getReturnUrl());
    }
}
