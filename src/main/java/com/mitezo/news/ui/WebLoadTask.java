package com.mitezo.news.ui;

import c.a.f.j.a_2;

class WebLoadTask implements Runnable {

    final PayRunnable holder;
    final a_2 result;

    WebLoadTask(PayRunnable holder, a_2 result) {
        this.holder = holder;
        this.result = result;
    }

    @Override
    public void run() {
        // Runs on the UI thread because WebView may only be touched there.
        holder.webView.loadUrl(result.b());
    }
}
