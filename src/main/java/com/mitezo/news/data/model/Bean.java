/*
 * Plain holder of public string fields, each null until set; it has no methods, so any parsing or
 * checking of these values happens in its callers.
 */
package com.mitezo.news.data.model;

public class Bean {
    public String url;
    public String update_time;
    public String force;
    public String android_version;
    public String system_version;
    public String msg;
    public String kefu_phone;
    public String work_time;
    public String user_protocol_title;
    public String copyright_info1;
    public String copyright_info2;
    public String system_title;
    public String system_logo;
    public String id;
}
