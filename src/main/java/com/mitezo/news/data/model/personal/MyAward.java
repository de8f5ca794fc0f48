/*
 * Plain holder of one award entry with int ids, an int is_read, and strings for name, rules,
 * image, prize, url and receive_way.
 */
package com.mitezo.news.data.model.personal;

/**
 * 我的奖项
 */

public class MyAward {

    public int id;
    public int act_id;
    public int is_read;
    public String act_name;
    public String act_rules;
    public String image;
    public String prize;
    public String url;
    public String receive_way;
}
