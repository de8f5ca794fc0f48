/*
 * Record with contentid, type, title, s, created and share_url fields and no behavior.
 */
package com.mitezo.news.data.model;

public class ScanRecord {

    public String contentid;
    public int type;
    public String title;
    public int s;
    public String created;
    public String share_url;
}
