/*
 * One entry of the politics hall list with its title, content, reply text, department, status,
 * progress, support count, timing strings and images; is_private is an int flag while isOn is a
 * boolean.
 */
package com.mitezo.news.data.model.politics;

import com.mitezo.news.data.model.group.MultipleImage;

import java.util.List;

/**
 * 政务大厅
 */
public class PoliticsHall {

    public int id;
    public String create_time;
    public String title;
    public String content;
    public String reply;
    public int depart_id;
    public int is_private;
    public String dispatch_time;
    public int status;
    public String depart_name; // 部门名
    public int per;
    public boolean isOn;
    public int support;
    public String use_time; // 响应时间
    public String time;
    public String user_name;
    public int time_status; // 1 - 6
    public int type; // 1 民声热线 - 默认  2 公告栏 3.直播
    public List<MultipleImage> image;
}
