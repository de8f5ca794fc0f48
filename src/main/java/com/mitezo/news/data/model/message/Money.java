/*
 * Holds a score record with int add, type and score plus optional nested objects. Its nested
 * Politic and User classes are separate from the like-named types elsewhere in this package; for
 * example, this User has a long id.
 */
package com.mitezo.news.data.model.message;

/**
 * 积分数据请求后的model
 */

public class Money {

    public int id;
    public int add;
    public int type;
    public int score;
    public String date;
    public CommentMsg comment;
    public Politic political;
    public Content content;
    public User user;
    public String goods_name;
    public static class Politic {

        public int id;
        public String content;
        public String wenan;
    }
    public static class User {

        public String level;
        public long id;
        public int tips;

        public String image;

        public String name;
    }
}
