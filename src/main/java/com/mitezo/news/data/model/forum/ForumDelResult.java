/*
 * Response holder that carries member and session strings, an int imgid and a ForumNotice.
 * getForumNotice hands back the notice field, which may be null, so callers can read it through
 * the shared IHasForumNotice interface.
 */
package com.mitezo.news.data.model.forum;

import com.mitezo.news.ui.protocol.IHasForumNotice;

public class ForumDelResult implements IHasForumNotice {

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
    public int imgid;

    public ForumNotice notice;

    @Override
    public ForumNotice getForumNotice() {
        return notice;
    }
}
