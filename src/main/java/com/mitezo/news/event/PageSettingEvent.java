/*
 * Event carrying a single font value for the page settings.
 */
package com.mitezo.news.event;

public class PageSettingEvent {
    public PageSettingEvent(int font) {
        this.font = font;
    }

    public int font;
}
