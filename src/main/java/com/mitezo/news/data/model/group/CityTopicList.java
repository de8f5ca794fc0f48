/*
 * Wraps a CityTopic list that starts empty, so data is non-null unless reassigned.
 */
package com.mitezo.news.data.model.group;

import java.util.ArrayList;
import java.util.List;

public class CityTopicList {
    public List<CityTopic> data = new ArrayList<>();
}
