package com.mitezo.news.theme;

/**
 * 日间 / 夜间主题
 */
public enum Theme {
    DAY,
    NIGHT
}
