/*
 * Opens the share dialog of the bridge's activity with four strings captured at construction,
 * passing them to showShareDialog in the order received.
 */
package com.mitezo.news.ui;

/**
 * 弹出分享框
 */
class NewsPageShowRunnable implements Runnable {
    final NewsPageActivity.ShareJsBridge outer;
    final String firstArg;
    final String secondArg;
    final String thirdArg;
    final String fourthArg;

    NewsPageShowRunnable(NewsPageActivity.ShareJsBridge bridge, String s, String s1, String s2, String s3) {
        outer = bridge;
        firstArg = s;
        secondArg = s1;
        thirdArg = s2;
        fourthArg = s3;
    }

    @Override
    public void run() {
        outer.activity.showShareDialog(firstArg, secondArg, thirdArg, fourthArg);// 显示分享弹窗
        // If shareDialog is still null after that call, showShareDialog is called again; otherwise
        // the existing dialog is shown.
        if (outer.activity.shareDialog == null) {
            outer.activity.showShareDialog(firstArg, secondArg, thirdArg, fourthArg);// 显示分享弹窗
        } else {
            outer.activity.shareDialog.show();
        }
    }
}
