package com.mitezo.news.ui;

/**
 * Shows the shop page's cart count in the title bar's cart view, which exists only when the
 * page was opened with the browser button.
 */
class UpdateCountRunnable implements Runnable {
    final ShopWebViewActivity.JsBridge holder;
    final int count;

    UpdateCountRunnable(ShopWebViewActivity.JsBridge holder, int count) {
        this.holder = holder;
        this.count = count;
    }

    @Override
    public void run() {
        if (holder.activity.titleRightText != null) {
            holder.activity.titleRightText.setText(String.valueOf(count));
        }
    }
}
