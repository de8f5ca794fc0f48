/*
 * Loads the return URL from an Alipay H5 payment result into the web view held by its
 * PayRunnable5.
 */
package com.mitezo.news.ui;

import com.alipay.sdk.util.H5PayResultModel;

class WebLoadRunnable2 implements Runnable {
    final PayRunnable5 holder;
    final H5PayResultModel payResult;

    WebLoadRunnable2(PayRunnable5 holder, H5PayResultModel payResult) {
        this.holder = holder;
        this.payResult = payResult;
    }

    @Override
    public void run() {
        this.holder.webView.loadUrl(this.payResult.getReturnUrl());
    }
}
