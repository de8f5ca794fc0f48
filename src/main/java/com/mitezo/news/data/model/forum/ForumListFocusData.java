/*
 * Response holder that carries member and session strings, a focus image list and a ForumNotice.
 * It has no hasData check, so callers must test focuslist for null or emptiness themselves before
 * using it.
 */
package com.mitezo.news.data.model.forum;

import com.mitezo.news.ui.protocol.IHasForumNotice;

import java.util.List;

public class ForumListFocusData implements IHasForumNotice {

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
    public List<ForumFocusImage> focuslist;

    public ForumNotice notice;

    @Override
    public ForumNotice getForumNotice() {
        return notice;
    }
}
