/*
 * Asks for the channel selector to be shown for the current channel id; extending BaseEvent gives
 * each instance a unique sequential id.
 */
package com.mitezo.news.event;

/**
 * @describe 显示频道选择事件
 */
public class ShowChannelSelectEvent extends BaseEvent {
    private int currentChannelId;

    public ShowChannelSelectEvent(int currentChannelId) {
        this.currentChannelId = currentChannelId;
    }

    public int getCurrentChannelId() {
        return currentChannelId;
    }
}
