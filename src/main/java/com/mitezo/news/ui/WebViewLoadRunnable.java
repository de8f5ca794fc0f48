/*
 * Runnable built by the JsBridge to carry page content into the activity. When it runs, it changes
 * the share icon and opens the share dialog with the content, MIME type, encoding and base URL it
 * was given.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;

class WebViewLoadRunnable implements Runnable {
    final CusWebViewActivity.JsBridge owner;
    final String data, mimeType, encoding, baseUrl;

    WebViewLoadRunnable(CusWebViewActivity.JsBridge owner, String data, String mimeType, String encoding, String baseUrl) {
        this.owner = owner;
        this.data = data;
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.baseUrl = baseUrl;
    }

    @Override
    public void run() {
        // The icon is switched before the dialog opens. Both calls touch views, so the runnable
        // must run on the UI thread.
        owner.activity.shareIcon.setImageResource(R.drawable.share_icon2);
        owner.activity.showShareDialog(data, mimeType, encoding, baseUrl);
    }
}
