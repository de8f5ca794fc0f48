/*
 * Serializable coin award record with ids, a creation time string and an attached UserLevel.
 */
package com.mitezo.news.data.model.group;

import java.io.Serializable;

/**
 * <p>Description : 赏赐</p>
 */
public class Award implements Serializable {
    public int id;
    public int pid;
    public int coin;
    public int uid;
    public String create_time;
    public UserLevel user;
}
