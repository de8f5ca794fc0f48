package com.mitezo.news.data.model.group;

import java.io.Serializable;

/**
 * Serializable, but the nested UserBean is not, so a non-null user cannot be serialized. Ids and
 * counts are strings here.
 */
public class JoinUser implements Serializable {

    public String postsum;
    public UserBean user;
    public String create_uid;

    public static class UserBean {

        public String id;
        public String nickname;
        public String image;
        public String level;
    }
}
