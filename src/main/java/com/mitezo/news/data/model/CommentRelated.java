/*
 * Serializable details of the item a comment is attached to, adding category, status and content
 * URL to the BaseDetail fields; toString appends the BaseDetail output after its own fields.
 */
package com.mitezo.news.data.model;

import com.mitezo.news.data.model.detail.BaseDetail;

import java.io.Serializable;

public class CommentRelated extends BaseDetail implements Serializable {
	public int cate;
	public int stat;
	public String contentUrl;

	@Override
	public String toString() {
		return "CommentRelated{" +
				"cate=" + cate +
				", stat=" + stat +
				", contentUrl=" + contentUrl +
				"} " + super.toString();
	}
}
