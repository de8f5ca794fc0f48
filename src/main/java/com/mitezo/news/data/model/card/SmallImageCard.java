package com.mitezo.news.data.model.card;

import com.mitezo.news.data.model.Tag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Single small-image card. Tags are stored as a List, but the getter hands them back as an
 * ArrayList.
 */
public class SmallImageCard extends BaseCard implements Serializable {
	private long views;
	private String src;
	private String content_url;

	private List<Tag> tags;

	private List<String> thumbs;

	public String getContent_url() {
		return content_url;
	}

	public String getSrc() {
		return src;
	}

	/**
	 * This cast throws ClassCastException if setTags was given a List that is not an ArrayList.
	 */
	public ArrayList<Tag> getTags() {
		return (ArrayList<Tag>) tags;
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

	public void setTags(List<Tag> tags) {
		this.tags = tags;
	}

	public void setThumbs(List<String> thumbs) {
		this.thumbs = thumbs;
	}

	public void setViews(long views) {
		this.views = views;
	}
}
