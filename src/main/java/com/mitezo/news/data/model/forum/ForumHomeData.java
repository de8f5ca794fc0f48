/*
 * Response holder for a home page: member and session strings, paging values, and four lists
 * (focus images, activities, sections and new posts), plus a notice. Callers read the notice
 * through IHasForumNotice and use hasData to decide whether there are posts to show.
 */
package com.mitezo.news.data.model.forum;

import com.mitezo.news.ui.protocol.IHasForumNotice;

import java.util.List;

public class ForumHomeData implements IHasForumNotice {

    public String auth;
    public String saltkey;
    public String member_uid;
    public String member_username;
    public String member_avatar;
    public String groupid;
    public String formhash;
    public String readaccess;
    public String gender;
    public String ismoderator;
    public String cookiepre;

    public int tpp;
    public String perpage;
    public int page;
    public List<ForumFocusImage> focuslist;

    public List<ForumActivity> actlist;
    public List<ForumSection> forumlist;
    public List<ForumPost> newthreadlist;

    public ForumNotice notice;

    @Override
    public ForumNotice getForumNotice() {
        return notice;
    }

    /**
     * This is true only when newthreadlist is non-null and has at least one entry. A response that
     * fills only focuslist, actlist or forumlist still counts as empty.
     */
    public boolean hasData() {
        return (newthreadlist != null && !newthreadlist.isEmpty());
    }
}
