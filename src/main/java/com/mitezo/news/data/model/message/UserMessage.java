/*
 * BaseMessage subclass that adds string fields, an int cid and an image, and keeps id as a String.
 */
package com.mitezo.news.data.model.message;

public class UserMessage extends BaseMessage {

    public String uid;
    public String create_uid;
    public String title;
    public String name;
    public String date;
    public int cid;
    public String desc;
    public String id;
    public String image;
}
