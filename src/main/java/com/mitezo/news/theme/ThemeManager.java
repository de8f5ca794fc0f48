package com.mitezo.news.theme;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 主题管理类：记住当前主题，切换时通知已添加的监听者
 */
public class ThemeManager {

    private static ThemeManager instance;

    private Theme theme = Theme.DAY;

    /**
     * Copy-on-write, so a listener may remove itself from inside onThemeChanged.
     */
    private final List<ThemeListener> listeners = new CopyOnWriteArrayList<>();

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

    /**
     * Adding the same listener twice keeps one entry.
     */
    public void addListener(ThemeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ThemeListener listener) {
        listeners.remove(listener);
    }

    /**
     * 日间与夜间互换，并通知所有监听者
     */
    public void toggleTheme() {
        theme = theme == Theme.DAY ? Theme.NIGHT : Theme.DAY;
        for (ThemeListener listener : listeners) {
            listener.onThemeChanged(theme);
        }
    }
}
