/*
 * Groups one field per message category, and each field is typed by a static nested class defined
 * here; a category left unset stays null. Several nested classes repeat fields such as is_read and
 * create_time without extending BaseMessage, so code that treats the categories alike has to read
 * each one separately.
 */
package com.mitezo.news.data.model.message;

/**
 * 消息数据
 */

public class MessageContent {

    public City city;
    public Money money;
    public Notice notice;
    public MyFans my_fans;
    public Meeting meeting;
    public Politics politics;
    public Comment comment;
    /**
     * Typed as the nested MessageContent.Love, not the top-level Love in the same package, which
     * has different fields.
     */
    public Love love;
    /**
     * Typed by the nested Users class, while Comment below uses the package's top-level User.
     */
    public Users user;

    public static class City {

        public int is_read;
        public String create_time;
        public String title;
        public String id;
        public String desc;
    }

    /**
     * Keeps add, score and type as Strings, while the top-level Money class holds them as ints.
     */
    public static class Money {

        public String add;
        public int is_read;
        public String score;
        public String create_time;
        public Politic political;
        public String type;

        /**
         * Has the same three fields as the Politic class nested in the top-level Money, but it is
         * a separate type, so values are not assignable between them.
         */
        public static class Politic {

            public int id;
            public String content;
            public String wenan;
        }
    }

    public static class Notice {

        public String create_time;
        /**
         * Read through the name mag, as in NoticeMessage.
         */
        public String mag;
        public int is_read;
    }

    public static class MyFans {

        public String create_time;
        public int is_read;
        public String name;
    }

    public static class Meeting {

        public int id;
        public int status;
        public String msg;
        public int is_read;
        public String create_time;
    }

    public static class Politics {

        public int id;
        public String user;
        public String content;
        public String msg;
        public int is_read;
        public String create_time;
        public int status;
    }

    public static class Comment {

        public String create_time;
        public CommentMsg comment;
        public User user;
        public Content content;
        public int del;
        public String status;
        public int is_read;
        public String msg;
    }

    public static class Love {

        public String create_time;
        public int del;
        public String status;
        public Content content;
        public int is_read;
        public String name;
        public String msg;
    }

    public static class Users {

        public String uid;
        public String create_uid;
        public int is_read;
        public String title;
        public String name;
        public String create_time;
        public String date;
        public String desc;
        public String id;
    }
}
