/*
 * Serializable detail for one Plate. Its users, topics and posts are lists that start empty, while
 * plate itself may stay null.
 */
package com.mitezo.news.data.model.group;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlateDetail implements Serializable {
    public Plate plate;
    public List<UserInfo> user = new ArrayList<>();
    public List<CityTopic> topic = new ArrayList<>();
    public List<PostDetail> posts = new ArrayList<>();
}
