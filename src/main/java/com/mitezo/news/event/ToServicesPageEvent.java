/*
 * Carries no data; posting an instance is the whole navigation signal.
 */
package com.mitezo.news.event;

public class ToServicesPageEvent {

    // 导航去服务页面事件
    public ToServicesPageEvent() {

    }
}
