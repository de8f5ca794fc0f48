/*
 * Runnable that loads an Alipay result's return URL into PayRunnable2's web view; WebView needs it
 * to run on the UI thread.
 */
package com.mitezo.news.ui;

import com.alipay.sdk.util.H5PayResultModel;

class WebLoadRunnable implements Runnable {
    final PayRunnable2 holder;
    final H5PayResultModel result;

    WebLoadRunnable(PayRunnable2 holder, H5PayResultModel result) {
        this.holder = holder;
        this.result = result;
    }

    @Override
    public void run() {
        holder.webView.loadUrl(result.getReturnUrl());
    }
}
