package com.mitezo.news.event;

/**
 * @describe 登录成功
 */
public class LoginSuccessEvent {
}
