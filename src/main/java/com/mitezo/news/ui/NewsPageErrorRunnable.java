/*
 * Runs with four strings captured from the share bridge: it sets the activity's title-bar right
 * icon, then opens the share dialog with those strings in the order received.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;

/**
 * 设置标题栏右侧图标并弹出分享框
 */
class NewsPageErrorRunnable implements Runnable {
    final NewsPageActivity.ShareJsBridge outer;
    final String firstArg;
    final String secondArg;
    final String thirdArg;
    final String fourthArg;

    NewsPageErrorRunnable(NewsPageActivity.ShareJsBridge bridge, String s, String s1, String s2, String s3) {
        outer = bridge;
        firstArg = s;
        secondArg = s1;
        thirdArg = s2;
        fourthArg = s3;
    }

    @Override
    public void run() {
        outer.activity.setTitleRightIcon(R.drawable.shape_oval_half_180);
        outer.activity.showShareDialog(firstArg, secondArg, thirdArg, fourthArg);// 显示分享弹窗
    }
}
