/*
 * Adds a subtitle and an image list to BaseDetail. imgs starts as an empty list rather than null.
 */
package com.mitezo.news.data.model.detail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 焦点新闻详情
 */

public class NewsDetail extends BaseDetail implements Serializable{
	public String subtitle; //副标题
	public List<String> imgs = new ArrayList<>(); //轮播图
}
