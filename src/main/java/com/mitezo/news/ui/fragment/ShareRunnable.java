/*
 * Task that holds a title, url, content and image url from construction until it runs, then passes
 * them to the web-view fragment's showShareDialog.
 */
package com.mitezo.news.ui.fragment;

class ShareRunnable implements Runnable {
    final MediaWebViewFragment.JsBridge bridge;
    final String title;
    final String url;
    final String content;
    final String imageUrl;

    ShareRunnable(MediaWebViewFragment.JsBridge jsBridge, String pTitle, String pUrl, String pContent, String pImageUrl) {
        bridge = jsBridge;
        title = pTitle;
        url = pUrl;
        content = pContent;
        imageUrl = pImageUrl;
    }

    @Override
    public void run() {
        bridge.fragment.showShareDialog(title, url, content, imageUrl);
    }
}
