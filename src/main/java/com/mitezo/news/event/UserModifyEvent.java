/*
 * Snapshot of edited profile values (name, gender, phone and image), stored as given with no
 * checks, so any of them may be null.
 */
package com.mitezo.news.event;

/**
 * @describe 用户信息修改事件
 */
public class UserModifyEvent {

    public String name;
    public String gender;
    public String phone;
    public String image;

    public UserModifyEvent(String name, String gender, String phone, String image) {
        this.name = name;
        this.gender = gender;
        this.phone = phone;
        this.image = image;
    }

}
