/*
 * User entry with a score, a fan count and a distance kept as text.
 */
package com.mitezo.news.data.model.group;

public class NearbyUser{
    public int id;
    public String nickname;
    public String image;
    public long score;
    public String distance;
    public long fans;
    public String gender;
    public String level;

}
