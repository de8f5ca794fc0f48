/*
 * Holds invitation codes, share text and links, plus a list of CompanyItem entries that each carry
 * their own invitation code and site id.
 */
package com.mitezo.news.data.model.personal;

import java.util.List;

public class InviteBean {

    public String invitation_code;
    public String company_invitation_code;
    public String content;
    public int is_pid;
    public String pid_invitation_code;
    public String share_description;
    public String url;
    public String image;
    public String title;
    /**
     * 邀请规则页面的地址
     */
    public String regulation_url;

    /**
     * Null until set, not an empty list, so iterating it needs a null check.
     */
    public List<CompanyItem> company;


    public static class CompanyItem {

        public String name;
        public int id;
        public int siteid;
        public String invitation_code;

    }
}
