/*
 * Asks listeners to hide the channel selector, carrying the current channel id, which cannot
 * change after construction.
 */
package com.mitezo.news.event;

/**
 * @describe 隐藏频道选择窗口
 */
public class HideChannelSelectEvent {
    private int currentChannelId;

    public HideChannelSelectEvent(int currentChannelId) {
        this.currentChannelId = currentChannelId;
    }

    public int getCurrentChannelId() {
        return currentChannelId;
    }
}
