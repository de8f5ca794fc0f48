/*
 * Coin record with ids, a type and a creation time, linking a ScoreUser.
 */
package com.mitezo.news.data.model.group;

public class GroupScoreUser {
    public int uid;
    public String create_time;
    public int pid;
    public int id;
    public int type;
    public int coin;
    public ScoreUser user;
}
