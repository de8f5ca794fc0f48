/*
 * One reply to a politics entry, keyed by poli_id; the answer and the follow-up comment each keep
 * their own text, time and user id, alongside an int score and a department id.
 */
package com.mitezo.news.data.model.politics;

import java.util.List;

public class PoliticsReply {
    public int id; // id
    public int poli_id;
    public String create_time;
    public String update_time;
    public String answer; // 答复文字内容
    public String answer_time;
    public int answer_uid;
    public String comment; // 评论文字内容
    public String comment_time;
    public int comment_uid;
    public int score; // 打分
    public int depart_id;
    public boolean is_score; // 当前登录用户是否打过分
    public List<String> imgs; // 答复中的图片
    public int is_private; //可无视
}
