package com.mitezo.news.data.model.card;

import com.mitezo.news.data.model.Tag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Single small-image card. Tags are stored in BaseCard's ArrayList, so setTags needs an
 * ArrayList.
 */
public class SmallImageCard extends BaseCard implements Serializable {
	// views, src and tags are BaseCard's fields.
	private String content_url;

	private List<String> thumbs;

	public String getContent_url() {
		return content_url;
	}

	public String getSrc() {
		return src;
	}

	public ArrayList<Tag> getTags() {
		return tags;
	}

	public List<String> getThumbs() {
		return thumbs;
	}

	public long getViews() {
		return views;
	}

	public void setContent_url(String content_url) {
		this.content_url = content_url;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	/**
	 * This cast throws ClassCastException if tags is a List that is not an ArrayList.
	 */
	public void setTags(List<Tag> tags) {
		this.tags = (ArrayList<Tag>) tags;
	}

	public void setThumbs(List<String> thumbs) {
		this.thumbs = thumbs;
	}

	public void setViews(long views) {
		this.views = views;
	}
}
