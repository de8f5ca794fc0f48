package com.mitezo.news.data.model.group;

import com.mitezo.news.data.model.comment.Comment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description : 帖子详情</p>
 */
public class PostDetail implements Serializable {
    /**
     * Serializable, together with the UserLevel and VideoBean types it holds.
     */
    public int id;
    public int plate_id;
    public String title;
    public String create_time;
    public long comment_num;
    public long like;

    /**
     * Starts as true when the response does not set it.
     */
    public boolean ops = true;

    /**
     * 帖子
     * 1.纯文本
     * 2.带图片
     * 3.带视频
     */
    public int model;
    public String content;
    /**
     * Coordinates are kept as strings, not as numbers.
     */
    public String lat;
    public String lon;
    public String address;
    public boolean is_fav;
    public boolean is_like;
    public int create_uid;
    public long video_id;
    public String share_url;
    public Plate plate;
    public UserLevel user;

    public VideoBean video;
    /**
     * PGC 发布新闻视频链接
     * 1 表示跳转内容详情页
     * 2表示视频播放页
     * 3表示本地地址
     * 15表示跳转圈子详情页
     * 16表示跳转话题页
     */
    public int video_type;

    public List<MultipleImage> image = new ArrayList<>();
    public List<CityTopic> topic = new ArrayList<>();
    public List<PraiseUser> praise = new ArrayList<>();
    public List<Comment> comment = new ArrayList<>();
    /**
     * 置顶状态 0 未开启置顶 1 板块置顶
     */
    public int top_plate_status;
    /**
     * 0 未开启置顶 1 首页置顶
     */
    public int top_index_status;
    /**
     * 点击点赞
     */
    public boolean isLiking = false;
}
