package com.mitezo.news.ui;

import c.a.f.j.a_2;

class WebViewLoadTask implements Runnable {
    final PayRunnable4 owner;
    final a_2 payResult;

    WebViewLoadTask(PayRunnable4 owner, a_2 payResult) {
        this.owner = owner;
        this.payResult = payResult;
    }

    @Override
    public void run() {
        // Loads the payment result URL into the activity's WebView, posted to the UI thread.
        owner.webContext.activity.webView.loadUrl(payResult.b());
    }
}
