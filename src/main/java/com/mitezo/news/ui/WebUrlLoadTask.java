package com.mitezo.news.ui;

import c.a.f.j.a_2;

class WebUrlLoadTask implements Runnable {
    final PayTaskRunnable owner;
    final a_2 payResult;

    WebUrlLoadTask(PayTaskRunnable owner, a_2 payResult) {
        this.owner = owner;
        this.payResult = payResult;
    }

    @Override
    public void run() {
        // Posted to the UI thread because WebView must be used from there.
        owner.webView.loadUrl(payResult.b());
    }
}
