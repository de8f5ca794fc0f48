/*
 * One focus image entry holding a title, ids, a url, an image and a type.
 */
package com.mitezo.news.data.model.politics;

/**
 * 政务首页的焦点图信息
 */
public class PoliticsFocusImage {
    public String title;
    public int id;
    public String url;
    public String img;
    public int cid;
    public int type; // 1 - 4
}
