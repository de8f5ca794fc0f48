/*
 * Response holder for a list of notification entries. It carries the usual member and session
 * strings and a ForumNotice, and it is read through IHasForumNotice like the other responses.
 */
package com.mitezo.news.data.model.forum;

import com.mitezo.news.ui.protocol.IHasForumNotice;

import java.util.List;

public class ForumMsgListData implements IHasForumNotice {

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
    public List<ForumMsg> noticelist;

    public ForumNotice notice;

    @Override
    public ForumNotice getForumNotice() {
        return notice;
    }

    /**
     * This is true only when noticelist is non-null and holds at least one ForumMsg; a null list
     * and an empty list both give false.
     */
    public boolean hasData() {
        return (noticelist != null && !noticelist.isEmpty());
    }
}
