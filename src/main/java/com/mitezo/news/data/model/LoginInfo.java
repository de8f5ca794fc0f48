/*
 * Serializable pair of a User and an AuthResult from the platform login library; toString prints
 * both.
 */
package com.mitezo.news.data.model;

import cn.markmjw.platform.login.AuthResult;

import java.io.Serializable;

public class LoginInfo implements Serializable {

    public User user;

    public AuthResult auth;

    @Override
    public String toString() {
        return "LoginInfo{" +
                "user=" + user +
                ", auth=" + auth +
                '}';
    }
}
