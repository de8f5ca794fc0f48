/*
 * Plain user holder whose id is a String, unlike Money.User, whose id is a long.
 */
package com.mitezo.news.data.model.message;

public class User {

    public String level;
    public String id;
    public int tips;
    public String image;

    public String name;
    public String gender;
}
