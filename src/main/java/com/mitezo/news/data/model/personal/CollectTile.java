/*
 * Pairs a title string with an int type.
 */
package com.mitezo.news.data.model.personal;

/**
 * 收藏的分类
 */
public class CollectTile {

    public String title;
    public int type;
}
