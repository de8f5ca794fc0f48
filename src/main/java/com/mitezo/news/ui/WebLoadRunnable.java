package com.mitezo.news.ui;

import c.a.f.j.a_2;

class WebLoadRunnable implements Runnable {
    final PayRunnable2 holder;
    final a_2 result;

    WebLoadRunnable(PayRunnable2 holder, a_2 result) {
        this.holder = holder;
        this.result = result;
    }

    @Override
    public void run() {
        // Runs on the UI thread to load the URL from the payment result into the WebView.
        holder.webView.loadUrl(result.b());
    }
}
