/*
 * Plain data holder for one activity entry, with its post id, title, cover image, link and sign-up
 * count.
 */
package com.mitezo.news.data.model.forum;

public class ForumActivity {
    public String tid;       //帖子id
    public String title;       //标题
    public String pic;      //封面图
    public String url;
    public String applynumber; //报名数
}
