package com.mitezo.news.ui;

import c.a.f.j.a_2;

/**
 * Loads the payment result URL into the web view; it is posted to the UI thread.
 */
class WebLoadRunnable2 implements Runnable {
    final PayRunnable5 holder;
    final a_2 payResult;

    WebLoadRunnable2(PayRunnable5 holder, a_2 payResult) {
        this.holder = holder;
        this.payResult = payResult;
    }

    @Override
    public void run() {
        this.holder.webView.loadUrl(this.payResult.b());
    }
}
