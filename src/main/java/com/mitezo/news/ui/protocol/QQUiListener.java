package com.mitezo.news.ui.protocol;

/**
 * QQ分享结果的回调，全局一个实例
 */
public class QQUiListener {

    private static QQUiListener instance;

    private QQUiListener() {
    }

    public static synchronized QQUiListener getStance() {
        if (instance == null) {
            instance = new QQUiListener();
        }
        return instance;
    }
}
