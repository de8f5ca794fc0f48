/*
 * Serializable bundle of focus images, plates, topics, pushed PosterRecommend entries and posts.
 * Each list is non-null from construction. A fanleg flag is kept as given.
 */
package com.mitezo.news.data.model.group;

import com.mitezo.news.data.model.FocusImage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description : 社区页 目录</p>
 */
public class GroupContent implements Serializable {
    public List<FocusImage> focus = new ArrayList<>();
    public List<Plate> plate = new ArrayList<>();
    public List<CityTopic> topic = new ArrayList<>();
    public boolean fanleg;
    public List<PosterRecommend> push = new ArrayList<>();
    public List<PostDetail> posts = new ArrayList<>();
}
