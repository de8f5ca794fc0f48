/*
 * Carries no data; posting an instance is the whole signal.
 */
package com.mitezo.news.event;

public class OpenImagesPageEvent {

    // 导航去图集页面事件
    public OpenImagesPageEvent() {

    }
}
