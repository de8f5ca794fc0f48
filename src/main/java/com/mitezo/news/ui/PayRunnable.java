/*
 * Runs an Alipay H5 payment for a URL. When the SDK returns a non-empty return URL, it loads that
 * URL into the web view through WebLoadTask on the UI thread.
 */
package com.mitezo.news.ui;

import android.text.TextUtils;
import android.webkit.WebView;

import com.alipay.sdk.util.H5PayResultModel;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable {

    final ShopWebViewActivity.WebViewDelegate holder;
    final String url;
    final PayTask payTask;
    final WebView webView;

    PayRunnable(ShopWebViewActivity.WebViewDelegate holder, String url, PayTask payTask, WebView webView) {
        this.holder = holder;
        this.url = url;
        this.payTask = payTask;
        this.webView = webView;
    }

    @Override
    public void run() {
        System.out.println("payTask:::" + url);
        H5PayResultModel result = payTask.h5Pay(url, true);
        if (!TextUtils.isEmpty(result.getReturnUrl())) {
            // WebView calls belong on the UI thread, hence runOnUiThread; with an empty return URL
            // the page is left as it is.
            holder.activity.runOnUiThread(new WebLoadTask(this, result));
        }

    }
}
