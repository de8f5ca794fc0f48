/*
 * Serializable user profile with a score, gender, name, level and tips count, plus a filter flag
 * that starts true.
 */
package com.mitezo.news.data.model.group;

import java.io.Serializable;

public class UserLevel implements Serializable {

    public int id;
    public String nickname;
    public String image;

    public long score;
    public String gender;
    public String name;
    public String level;
    public boolean filter = true;
    public int tips;

    /**
     * Quotes every value, numbers included, and leaves out gender, filter and tips; for id 7 the
     * text begins UserLevel{id='7'.
     */
    @Override
    public String toString() {
        return "UserLevel{" +
                "id='" + id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", image='" + image + '\'' +
                ", score='" + score + '\'' +
                ", name='" + name + '\'' +
                ", level='" + level + '\'' +
                '}';
    }
}
