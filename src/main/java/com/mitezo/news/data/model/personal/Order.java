/*
 * Plain holder of a name, a long count and a url.
 */
package com.mitezo.news.data.model.personal;

/**
 * 从后台获取的该数据，表示已订订单／预约订单／游记／
 * 发帖／关注／粉丝／公司／收藏
 */
public class Order {

    public String name;
    public long count;
    public String url;
}
