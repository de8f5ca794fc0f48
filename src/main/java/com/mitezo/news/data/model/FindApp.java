/*
 * Serializable entry with a title, an icon address, a link URL and an integer icon resource.
 */
package com.mitezo.news.data.model;

import java.io.Serializable;

public class FindApp implements Serializable{
	public String title;
	public String icon;
	public String url;
	public int iconRes;
}
