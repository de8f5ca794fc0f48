package com.mitezo.news.data.model.group;

import java.io.Serializable;

/**
 * Serializable, and so is the nested UserBean, so a non-null user can be serialized. Ids and
 * counts are strings here.
 */
public class JoinUser implements Serializable {

    public String postsum;
    public UserBean user;
    public String create_uid;

    public static class UserBean implements Serializable {

        public String id;
        public String nickname;
        public String image;
        public String level;
    }
}
