/*
 * Groups a list of image strings, which starts empty, with a create_time string.
 */
package com.mitezo.news.data.model.personal;

import java.util.ArrayList;
import java.util.List;

public class Photo {
    public List<String> image = new ArrayList<>();

    public String create_time;
}
