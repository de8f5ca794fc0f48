/*
 * A plain data holder with public fields and no logic. service groups three lists: adv, word and
 * image. focus_news is a separate list. AdvBean, WordBean and ImageBean have the same nine fields
 * but are distinct types, so a list of one kind cannot hold the others. A change to one of these
 * shapes has to be repeated in the other two if they are to stay alike.
 */
package com.mitezo.news.data.model.card;

import java.util.List;

public class Apply {
    public ServiceBean service;
    public List<FocusNewsBean> focus_news;

    public static class ServiceBean {
        public List<AdvBean> adv;
        public List<WordBean> word;
        public List<ImageBean> image;

        public static class AdvBean {
            public int id;
            public int modelid;
            public int cate;
            public int cid;
            public String icon;
            public String title;
            public String subtitle;
            public String address;
            public int type;

        }

        public static class WordBean {
            public int id;
            public int modelid;
            public int cate;
            public int cid;
            public String icon;
            public String title;
            public String subtitle;
            public String address;
            public int type;
        }

        public static class ImageBean {
            public int id;
            public int modelid;
            public int cate;
            public int cid;
            public String icon;
            public String title;
            public String subtitle;
            public String address;
            public int type;
        }
    }

    /**
     * Carries only cid, title, url and type, without the icon, subtitle or address fields of the
     * service beans.
     */
    public static class FocusNewsBean {
        public int cid;
        public String title;
        public String url;
        public int type;
    }
}
