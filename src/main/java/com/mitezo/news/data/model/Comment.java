/*
 * Serializable comment record with its author, creation time, replies nested as further Comment
 * objects, and related content; toString prints every field and recurses into the replies.
 */
package com.mitezo.news.data.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Comment implements Serializable {
	public long id;
	public String content;
	public UserInfo user;
	public String createTime;
	public ArrayList<Comment> comment;//子评论
	public CommentRelated related; 

	@Override
	public String toString() {
		return "Comment{" +
				"id=" + id +
				", content='" + content + '\'' +
				", user=" + user +
				", createTime='" + createTime + '\'' +
				", comment=" + comment +
				", related=" + related +
				'}';
	}
}
