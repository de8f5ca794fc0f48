package com.mitezo.news.event;

/**
 * 主界面抽屉显示状态发生改变
 */
public class ChangeDrawerVisibilityEvent extends BaseEvent {
}
