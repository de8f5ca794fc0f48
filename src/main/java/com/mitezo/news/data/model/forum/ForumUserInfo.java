/*
 * Response holder for a member's profile, with session strings and a notice. It also turns the
 * gender code into a localized label.
 */
package com.mitezo.news.data.model.forum;

import android.content.Context;

import com.mitezo.news.R;
import com.mitezo.news.ui.protocol.IHasForumNotice;

public class ForumUserInfo implements IHasForumNotice {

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

    public ForumNotice notice;

    @Override
    public ForumNotice getForumNotice() {
        return notice;
    }

    /**
     * The method starts from the unknown label and switches to the female label only when gender
     * is exactly "2". Any other value, including null or an empty string, gives the unknown label;
     * no code maps to a male label here.
     */
    public String getGenderName(Context context) {
        String name = context.getResources().getString(R.string.gender_unknown);
        if(gender != null && gender.equals("2")) {
            name = context.getResources().getString(R.string.gender_female);
        }
        return name;
    }
}
