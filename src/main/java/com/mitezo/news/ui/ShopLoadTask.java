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
     * it calls showShareDialog a second time with the same arguments.
     */
    @Override
    public void run() {
        holder.activity.showShareDialog(url, title, content, extra);
        if (holder.activity.shareDialog == null) {
            holder.activity.showShareDialog(url, title, content,  extra);
        } else {
            holder.activity.shareDialog.show();
        }
    }
}
