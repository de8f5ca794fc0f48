package com.mitezo.news.ui;

class ShopLoadTask implements Runnable {
    final ShopWebViewActivity.JsBridge holder;
    final String url;
    final String title;
    final String content;
    final String extra;

    ShopLoadTask(ShopWebViewActivity.JsBridge holder, String url, String title, String content, String extra) {
        this.holder = holder;
        this.url = url;
        this.title = title;
        this.content = content;
        this.extra = extra;
    }

    /**
     * Builds the share content, then shows the dialog if it exists. If shareDialog is still null,
     * it calls access$7600 a second time with the same arguments.
     */
    @Override
    public void run() {
        ShopWebViewActivity.access$7600(holder.activity, url, title, content, extra);
        if (holder.activity.shareDialog == null) {
            ShopWebViewActivity.access$7600(holder.activity, url, title, content,  extra);
        } else {
            holder.activity.shareDialog.show();
        }
    }
}
