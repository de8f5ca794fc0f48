/*
 * Holds no fields; subscribers respond only to the event type.
 */
package com.mitezo.news.event;

/**
 * 滚动到顶部事件
 */
public class ScrollTopEvent {

    public ScrollTopEvent() {

    }
}
