/*
 * Plain record of one user who recommended a post, with the post id, the time, and the user's id,
 * name and avatar.
 */
package com.mitezo.news.data.model.forum;

public class RecommendInfo {

    public String tid;
    public String dateline;
    public String recommenduid;
    public String username;
    public String avatar;


}
