package com.mitezo.news.event;

/**
 * 显示功能弹出按钮
 */
public class ShowFuncPopupEvent extends BaseEvent {

}
