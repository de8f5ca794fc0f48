/*
 * Task that opens the web-view fragment's share dialog with the given title, url, content and
 * image url.
 */
package com.mitezo.news.ui.fragment;

class ShareDialogRunnable implements Runnable {
    final MediaWebViewFragment.JsBridge bridge;
    final String title;
    final String url;
    final String content;
    final String imageUrl;

    ShareDialogRunnable(MediaWebViewFragment.JsBridge jsBridge, String pTitle, String pUrl, String pContent, String pImageUrl) {
        bridge = jsBridge;
        title = pTitle;
        url = pUrl;
        content = pContent;
        imageUrl = pImageUrl;
    }

    @Override
    public void run() {
        bridge.fragment.showShareDialog(title, url, content, imageUrl);
        // showShareDialog has already run; if the dialog is still null it is called a second time,
        // otherwise the existing dialog's show is called.
        if (bridge.fragment.shareDialog == null) {
            bridge.fragment.showShareDialog(title, url, content, imageUrl);
        } else {
            bridge.fragment.shareDialog.show();
        }
    }
}
