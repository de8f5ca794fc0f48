/*
 * num and the extend list describe the gallery images, and recom lists recommended items with
 * their own view counts. reward_socre and user_socre each hold id and image pairs. Every nested
 * type implements Serializable, as the inherited BaseDetail fields do.
 */
package com.mitezo.news.data.model.detail;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Description: 图集详情
 */

public class ImagesDetail extends BaseDetail implements Serializable{
	public int num;
	public ArrayList<ImageExtend> extend;
	public ArrayList<Recom> recom;
	public ArrayList<RewardSocre> reward_socre;
	public ArrayList<UserSocre> user_socre;

	/**
	 * sort is a string, so ordering by it compares text rather than numbers.
	 */
	public static class ImageExtend implements Serializable{
		public String image;
		public String note;
		public String sort;
	}
	public static class Recom implements Serializable{
		public String description;
		public String thumb;
		public String title;
		public int views;
		public String contentid;
		public String share_url;
	}
	public static class RewardSocre implements Serializable{
		public String id;
		public String image;
	}
	public static class UserSocre implements Serializable{
		public String id;
		public String image;
	}
}
