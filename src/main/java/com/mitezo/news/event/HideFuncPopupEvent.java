package com.mitezo.news.event;

/**
 * 隐藏功能弹出按钮
 */
public class HideFuncPopupEvent extends BaseEvent {

}
