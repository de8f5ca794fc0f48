/*
 * Plain holder with date, msg, detail, content, user and create_time strings plus int id and rid.
 */
package com.mitezo.news.data.model.message;

public class PoliticsList {

    public String date;
    public String msg;
    public String detail;
    public int id;
    public String content;
    public String user;
    public int rid;
    public String create_time;
}
