/*
 * Response holder for one page of posts. It carries member and session strings, focus images, the
 * current page, the total page count and the post list, plus a notice read through
 * IHasForumNotice.
 */
package com.mitezo.news.data.model.forum;

import com.mitezo.news.ui.protocol.IHasForumNotice;

import java.util.List;

public class ForumListData implements IHasForumNotice {

    public String auth;
    public String saltkey;
    public String member_uid;
    public String member_username;
    public String member_avatar;
    public String groupid;
    public String formhash;
    public String readaccess;
    public String cookiepre;
    public List<ForumFocusImage> focuslist;

    /**
     * Both values are taken as given; nothing here checks that page stays within totalpage.
     */
    public int page;
    public int totalpage;
    public List<ForumPost> threadlist;

    public String gender;
    public String ismoderator;

    public ForumNotice notice;

    @Override
    public ForumNotice getForumNotice() {
        return notice;
    }

    /**
     * The result depends only on threadlist, so focus images alone do not count as data.
     */
    public boolean hasData() {
        return (threadlist != null && !threadlist.isEmpty());
    }
}
