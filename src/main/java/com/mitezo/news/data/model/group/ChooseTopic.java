/*
 * Holds an id, a title and a Topic list that starts empty rather than null.
 */
package com.mitezo.news.data.model.group;

import java.util.ArrayList;
import java.util.List;

/**
 * 选题
 */
public class ChooseTopic {
    public int id;
    public String title;
    public List<Topic> topic = new ArrayList<>();
}
