/*
 * Data-free event; subscribers react to its type alone.
 */
package com.mitezo.news.event;

/**
 * 滚动事件
 */
public class ScrollEvent {

    public ScrollEvent() {

    }
}
