/*
 * Plain holder of one fan entry with id, name, image, gender, level, date and an int both.
 */
package com.mitezo.news.data.model.message;

/**
 * 我的粉丝
 */

public class MyFans {

    public int id;
    public String name;
    public String image;
    public String gender;
    public String level;
    public String date;
    public int both;


}
