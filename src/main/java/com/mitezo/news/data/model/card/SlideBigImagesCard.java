/*
 * Card for a slide of big images, holding an image count, a publish time string and a list of
 * thumbnail strings, alongside the inherited view count. The setters store the given reference,
 * and getThumbs returns the stored list itself, so changing that list changes the card.
 */
package com.mitezo.news.data.model.card;

import java.io.Serializable;
import java.util.ArrayList;

public class SlideBigImagesCard extends BaseCard implements Serializable{
	private int num;
	// views is BaseCard's field.
	private String pubTime;
	private ArrayList<String> thumbs;

	public int getNum() {
		return num;
	}

	public String getPubTime() {
		return pubTime;
	}

	public ArrayList<String> getThumbs() {
		return thumbs;
	}

	public long getViews() {
		return views;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setPubTime(String pubTime) {
		this.pubTime = pubTime;
	}

	public void setThumbs(ArrayList<String> thumbs) {
		this.thumbs = thumbs;
	}

	public void setViews(long views) {
		this.views = views;
	}
}
