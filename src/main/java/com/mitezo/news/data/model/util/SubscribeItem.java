package com.mitezo.news.data.model.util;

/**
 * is_follow is an int flag.
 */
public class SubscribeItem {

    public String photo;//图像
    public int tips;//消息小红点,需要求余
    public int is_follow;//是否已订阅
    public int number;//总订阅量,递增1例如（1.0w +)
    public String userid;//发布者id
    public String nickname;//发布者昵称
}
