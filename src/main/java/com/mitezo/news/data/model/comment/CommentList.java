package com.mitezo.news.data.model.comment;

import java.util.List;

/**
 * A page of comments: the total count plus the entries in data.
 */
public class CommentList {
    public long total;
    public List<Comment> data;
}
