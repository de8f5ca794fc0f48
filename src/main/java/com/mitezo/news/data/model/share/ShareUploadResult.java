/*
 * Result of an upload: the url, a real name and int width and height.
 */
package com.mitezo.news.data.model.share;

public class ShareUploadResult {

    public String url;
    public String realName;
    public int width;
    public int height;
}
