/*
 * Serializable minimal user record: a public id, nickname and image.
 */
package com.mitezo.news.data.model.group;

import java.io.Serializable;

public class UserInfo implements Serializable{
    public int id;
    public String nickname;
    public String image;
}
