/*
 * Adds title, id and desc string fields to the fields inherited from BaseMessage.
 */
package com.mitezo.news.data.model.message;

/**
 * 城市活动广告
 */

public class CityMessage  extends BaseMessage{

    public String title;
    public String id;
    public String desc;
}
