/*
 * Serializable post content with text, location, counts, and flags for favourite, tip, like and
 * follow. It also keeps review state in reject and reason, plus an optional video. Its images,
 * Topic entries, praise users, comments and Award tips are lists that each start empty. Among the
 * booleans, only ops starts true; the others start false.
 */
package com.mitezo.news.data.model.group;

import com.mitezo.news.data.model.comment.Comment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description : 帖子推荐内容 PGC</p>
 */
public class PosterContent implements Serializable {
    public int id;
    /**
     * 1.已发布，2：已关闭
     */
    public int type;
    public String title;
    public String content;
    public String url;
    public String create_time;

    /**
     * Defaults to true, so an instance whose ops is never assigned still reports it set.
     */
    public boolean ops = true;

    /**
     * 1（文字）、2（单图） 4（视频）、
     */
    public int model;
    public String lat;
    public String lon;
    public int create_uid;
    public boolean is_fav;
    public boolean is_tip;
    public boolean is_like;
    public long cid;
    public long comment_num;
    public long video_id;
    public long like;
    public String share_url;
    public String address;
    public boolean follow;

    public String button;
    public UserLevel user;
    /**
     * 是否免费阅读
     */
    public int reward_content_prize;
    public int plate_id;
    /**
     * PGC 发布新闻视频链接
     * 1 表示跳转内容详情页
     * 2表示视频播放页
     * 3表示本地地址
     * 15表示跳转圈子详情页
     * 16表示跳转话题页
     */
    public int video_type;

    /**
     * 审核不通过状态 3.审核未通过，因什么原因
     * 状态：5.投稿文章审核未通过，用户修改 6.视频审核未通过，用户修改
     */
    public int reject;
    public VideoBean video;
    public String content_url;
    /**
     * 为什么审核未通过
     */
    public String reason;
    public List<MultipleImage> image = new ArrayList<>();
    /**
     * Holds Topic entries, whereas GroupContent and PlateDetail hold CityTopic.
     */
    public List<Topic> topic = new ArrayList<>();
    public List<PraiseUser> praise = new ArrayList<>();
    public List<Comment> comment = new ArrayList<>();
    public List<Award> tip = new ArrayList<>();//打赏帖子
}
