/*
 * Runs on the UI thread after an Alipay H5 payment and loads the returned URL into the WebView
 * held by PayTaskRunnable.
 */
package com.mitezo.news.ui;

import com.alipay.sdk.util.H5PayResultModel;

class WebUrlLoadTask implements Runnable {
    final PayTaskRunnable owner;
    final H5PayResultModel payResult;

    WebUrlLoadTask(PayTaskRunnable owner, H5PayResultModel payResult) {
        this.owner = owner;
        this.payResult = payResult;
    }

    @Override
    public void run() {
        owner.webView.loadUrl(payResult.getReturnUrl());
    }
}
