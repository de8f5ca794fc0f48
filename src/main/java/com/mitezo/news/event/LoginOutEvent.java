package com.mitezo.news.event;

/**
 * @describe 退出登录
 */
public class LoginOutEvent {
}
