/*
 * Serializable user with cost and score, follow state and profile strings. Its fields are public,
 * yet cost, id, nickname, score and follow also have getters and setters. Gender, level, tips and
 * image have no accessors and are read directly. Cost and score are long, while id is int.
 */
package com.mitezo.news.data.model.group;

import java.io.Serializable;

public class RichesUser implements Serializable {
    public long cost;
    public int id;
    public String nickname;
    public long score;
    public boolean follow;
    public String gender;
    public String level;
    public String tips;
    public String image;

    public long getCost() {
        return cost;
    }

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public long getScore() {
        return score;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setCost(long cost) {
        this.cost = cost;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setScore(long score) {
        this.score = score;
    }
}
