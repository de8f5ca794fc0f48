/*
 * A group with id and title holding a list of Util entries; each Util has ids, category, icon,
 * title, type, an int favorite-user count and a collect flag.
 */
package com.mitezo.news.data.model.util;

import java.util.List;

/**
 * 发现频道下的生活服务板块
 */
public class FindUtil {

    public String id;
    public String title;
    public List<Util> data;

    public static class Util {
        public String address;
        public String id;
        public String cate;
        public String cid;
        public String icon;
        public String title;
        public String type;
        public int fav_users;
        public boolean collect;
    }
}
