/*
 * Serializable user entry with an int score and a date kept as a string.
 */
package com.mitezo.news.data.model.group;

import java.io.Serializable;

public class ScoreUser implements Serializable {
    public int id;
    public String nickname;
    public String image;
    public int score;
    public String date;
    public String gender;
    public String level;
}
