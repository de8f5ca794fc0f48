/*
 * Serializable topic with an owner and a follow flag; join_num is a string here, unlike
 * CityTopic's long.
 */
package com.mitezo.news.data.model.group;

import java.io.Serializable;

/**
 * <p>Description : 话题</p>
 */
public class Topic implements Serializable{
    public int id;
    public String title;
    public String image;
    public String join_num;
    public UserInfo owner;
    public boolean follow;
}
