/*
 * Pairs a Weather reading with an image string.
 */
package com.mitezo.news.data.model.util;

/**
 * 天气详情实体类
 */
public class WeatherContent {

    public Weather city;
    public String image;
}
