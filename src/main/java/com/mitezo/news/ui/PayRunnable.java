package com.mitezo.news.ui;

import android.text.TextUtils;
import android.webkit.WebView;

import c.a.f.j.a_2;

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
        // h5Pay is called on this runnable's thread, not the UI thread; the resulting URL is
        // loaded back on the UI thread.
        a_2 result = payTask.h5Pay(url, true);
        // The WebView is only reloaded when the payment result gives a non-empty URL.
        if (!TextUtils.isEmpty(result.b())) {
            holder.outer.runOnUiThread(new WebLoadTask(this, result));
        }

    }
}
