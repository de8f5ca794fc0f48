/*
 * Serializable topic detail that adds four lists to the BaseDetail fields: cards for the main
 * data, recommendations and ads, and a comment list. toString appends the BaseDetail output after
 * its own fields.
 */
package com.mitezo.news.data.model.detail;

import com.mitezo.news.data.model.Comment;
import com.mitezo.news.data.model.card.BaseCard;

import java.io.Serializable;
import java.util.List;

public class NewsTopicDetail extends BaseDetail implements Serializable {
	public List<BaseCard> data;
	public List<BaseCard> recom;
	public List<BaseCard> ads;
	public List<Comment> comment;

	@Override
	public String toString() {
		return "NewsTopicDetail{" +
				"data=" + data +
				", recom=" + recom +
				", ads=" + ads +
				", comment=" + comment +
				"} " + super.toString();
	}
}
