/*
 * Adds to PoliticsChild's fields the reply and comment lists, a share link, an int like state and
 * a countdown flag.
 */
package com.mitezo.news.data.model.politics;

import com.mitezo.news.data.model.comment.Comment;

import java.util.List;

/**
 * 政务详情
 */
public class PoliticsDetail extends PoliticsChild {
    public List<PoliticsReply> reply; // 回复
    public List<Comment> comments; // 评论
    public String share_url;
    public int supported; // 是否已点赞
    public boolean countdown_on; // 是否开启倒计时
}
