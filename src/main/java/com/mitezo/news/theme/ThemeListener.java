package com.mitezo.news.theme;

/**
 * 主题切换监听
 */
public interface ThemeListener {
    void onThemeChanged(Theme theme);
}
