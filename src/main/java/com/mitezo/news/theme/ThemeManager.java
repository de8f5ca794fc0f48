package com.mitezo.news.theme;

/**
 * 主题管理类：记住当前主题
 */
public class ThemeManager {

    private static ThemeManager instance;

    private Theme theme = Theme.DAY;

    private ThemeManager() {
    }

    /**
     * Lazy singleton without synchronization; call from the main thread.
     */
    public static ThemeManager getInstance() {
        if (instance == null) {
            instance = new ThemeManager();
        }
        return instance;
    }

    public Theme getTheme() {
        return theme;
    }
}
