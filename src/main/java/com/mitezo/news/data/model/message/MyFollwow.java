/*
 * Plain holder with a long id, profile strings, an int both and a boolean noFollow that defaults
 * to false.
 */
package com.mitezo.news.data.model.message;

/**
 * 该对象表示，返回的关注／别人关注、我的粉丝 object
 */

public class MyFollwow {

    public long id;
    public String name;
    public String image;
    public String gender;
    public String level;
    public int both;
    public boolean noFollow;
}
