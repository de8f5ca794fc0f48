/*
 * Card with several small images. Its own fields are content_url and the thumbs list, while src,
 * tags and views are reached through accessors on BaseCard's fields. The setters keep the caller's
 * list reference rather than copying it.
 */
package com.mitezo.news.data.model.card;

import com.mitezo.news.data.model.Tag;

import java.io.Serializable;
import java.util.ArrayList;

public class SmallImagesCard extends BaseCard implements Serializable {
	// views, src and tags are BaseCard's fields.
	private String content_url;

	private ArrayList<String> thumbs;

	public String getContent_url() {
		return content_url;
	}

	public String getSrc() {
		return src;
	}

	public ArrayList<Tag> getTags() {
		return tags;
	}

	public ArrayList<String> getThumbs() {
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
	 * Takes an ArrayList, matching BaseCard's field type, so unlike SmallImageCard no cast is
	 * needed here.
	 */
	public void setTags(ArrayList<Tag> tags) {
		this.tags = tags;
	}

	public void setThumbs(ArrayList<String> thumbs) {
		this.thumbs = thumbs;
	}

	public void setViews(long views) {
		this.views = views;
	}
}
