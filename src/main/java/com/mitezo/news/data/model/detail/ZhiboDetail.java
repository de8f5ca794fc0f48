/*
 * Adds status, view, refresh, like and participant counters to BaseDetail. It also holds preview,
 * prev, live and review strings and a list of Host posts. views and partner_num are longs,
 * separate from anything BaseDetail defines.
 */
package com.mitezo.news.data.model.detail;

import java.util.List;

/**
 * Description: 直播详情
 */

public class ZhiboDetail extends BaseDetail{
    public int status;
	public long views;	//围观量
	public int refresh;
	public int loves;
	public List<Host> host;
	public String preview;
    public String prev;
	public String live;
	public String review;
    public long partner_num;	//参与人数


    /**
     * Each Host entry carries its own like count and two image lists, imgs and large. It may also
     * carry admin and user beans, which share the same id, image and nickname fields.
     */
    public static class Host{
        public long id;
        public String content;
        public long cid;
        public String time;
        public String url;
        public List<String> imgs;
        public int quote;
        public int quote_uid;
        public List<String> large;
	    public int types;
	    public String video_image;
        public long like;
        public AdminBean admin;
        public UserBean user;
        public static class AdminBean {
            public long id;
            public String image;
            public String nickname;
        }
        public static class UserBean {
            public long id;
            public String image;
            public String nickname;
        }
    }

}
