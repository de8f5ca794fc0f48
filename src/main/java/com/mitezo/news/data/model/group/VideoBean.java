/*
 * Serializable video entry whose url, image, duration and title are all kept as strings.
 */
package com.mitezo.news.data.model.group;

import java.io.Serializable;

public class VideoBean implements Serializable {

    public String url;
    public String image;
    public String duration;
    public String title;


}
