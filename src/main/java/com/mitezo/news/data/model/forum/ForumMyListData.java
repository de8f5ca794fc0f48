/*
 * Response holder for a user's own post list. It carries member and session strings, an int
 * perpage, the post list and a notice read through IHasForumNotice.
 */
package com.mitezo.news.data.model.forum;

import com.mitezo.news.ui.protocol.IHasForumNotice;

import java.util.List;

public class ForumMyListData implements IHasForumNotice {

    public String auth;
    public String saltkey;
    public String member_uid;
    public String member_username;
    public String member_avatar;
    public String groupid;
    public String formhash;
    public String readaccess;
    public String cookiepre;
    public String gender;
    public String ismoderator;
    public int perpage;
    public List<ForumPost> threadlist;
    public ForumNotice notice;

    @Override
    public ForumNotice getForumNotice() {
        return notice;
    }

    /**
     * This is false for a null threadlist and for an empty one. perpage is not consulted.
     */
    public boolean hasData() {
        return (threadlist != null && !threadlist.isEmpty());
    }
}
