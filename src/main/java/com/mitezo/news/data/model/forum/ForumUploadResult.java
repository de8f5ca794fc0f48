/*
 * Response holder that carries member and session strings, an int imgid, an avatar string and a
 * ForumNotice. The notice is read through IHasForumNotice.
 */
package com.mitezo.news.data.model.forum;

import com.mitezo.news.ui.protocol.IHasForumNotice;

public class ForumUploadResult implements IHasForumNotice {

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
    public String avatar;

    @Override
    public ForumNotice getForumNotice() {
        return notice;
    }
}
