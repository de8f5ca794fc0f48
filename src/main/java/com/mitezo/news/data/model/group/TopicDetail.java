/*
 * Serializable pairing of one Topic with its PostDetail list, which starts empty rather than null.
 */
package com.mitezo.news.data.model.group;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description : 话题详情</p>
 */
public class TopicDetail implements Serializable {
    public Topic topic;
    public List<PostDetail> posts = new ArrayList<>();
}
