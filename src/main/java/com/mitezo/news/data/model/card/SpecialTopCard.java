/*
 * Top card holding a single thumb string and a publish time, with the inherited view count exposed
 * through its own getter and setter and no other logic.
 */
package com.mitezo.news.data.model.card;

import java.io.Serializable;

public class SpecialTopCard extends BaseCard implements Serializable {
	// views is BaseCard's field.
	private String pubTime;
	private String thumb;

	public String getPubTime() {
		return pubTime;
	}

	public String getThumb() {
		return thumb;
	}

	public long getViews() {
		return views;
	}

	public void setPubTime(String pubTime) {
		this.pubTime = pubTime;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public void setViews(long views) {
		this.views = views;
	}
}
