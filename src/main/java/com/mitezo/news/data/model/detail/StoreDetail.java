/*
 * Adds contact and location data in extend, recommended entries in recom, a gallery in images and
 * a comment list to BaseDetail. counts is an int beside the images list and is not derived from
 * it.
 */
package com.mitezo.news.data.model.detail;

import com.mitezo.news.data.model.comment.Comment;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 民俗详情
 */

public class StoreDetail extends BaseDetail{
	public long uid;
	public int counts; // 图集图片数量
	/**
	 * ExtendInfo is Serializable too, so a StoreDetail that has extend set can be Java-serialized.
	 */
	public StoreDetail.ExtendInfo extend;
	public String chan_name;
	public List<StoreDetail.StoreStrage> recom;
	public List<StoreDetail.StoreImage> images;
	public List<Comment> comment;
	public String tag;

	public static class ExtendInfo implements Serializable{
		public String tel;	//电话
		public String address;	//地址
		/**
		 * lon and lat are strings, so they must be parsed before any numeric use.
		 */
		public String lon;
		public String lat;
		public String business_hours; // 营业时间
		public String price;
		public List<String> label;
	}

	public static class StoreImage implements Serializable{
		public int id;
		public int mid;
		public String image;
		public int sort;
	}

	/**
	 * Each entry carries its own distance string, merchant fields and a StoreDetail.User.
	 */
	public static class StoreStrage implements Serializable{
		public String chan_name;
		public String merchant_title;
		public int id;
		public String share_url;
		public int love;
		public int type;
		public int cid;
		public String title;
		public String desc;
		public String image;
		public int create_uid;
		public int views;
		public int merchant_id;
		public String distance;
		public int cate;
		public StoreDetail.User user;
		public String tag;
	}

	/**
	 * This is a separate type from the inherited BaseDetail.User: it adds realname and has no
	 * level. The user field inherited from BaseDetail keeps the BaseDetail type.
	 */
	public static class User implements Serializable{
		public String image;
		public String front_uid;
		public String realname;
		public String id;
		public String userid;
		public String nickname;
	}
}
