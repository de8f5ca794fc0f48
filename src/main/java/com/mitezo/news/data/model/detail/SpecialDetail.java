/*
 * Holds the categories, the grouped latest news and a flat news list for a topic page. cates and
 * xin_news start as empty lists, while news stays null until it is set.
 */
package com.mitezo.news.data.model.detail;

import com.mitezo.news.data.model.Tag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 专题详情
 */
public class SpecialDetail extends BaseDetail implements Serializable{
	public List<Cate> cates = new ArrayList<>();
	public String subtitle;
	public List<NewNews> xin_news = new ArrayList<>();
	public int special_status;
	public String special_image;
	public List<News> news;

	public static class Cate implements Serializable{
		public int id;
		public String name;
		public long cid;
		public int nums;
	}

	/**
	 * Groups News items under a name in content, which starts empty.
	 */
	public static class NewNews implements Serializable{
		public int id;
		public String name;
		public List<News> content = new ArrayList<>();
	}

	/**
	 * The getters use different names from the fields they read. getDesc returns source_title,
	 * getImage returns thumb, and getUrl returns share_url rather than url. getType returns
	 * modelid, and getId returns contentid as a string.
	 */
	public static class News implements Serializable{
		public int modelid;
		public long views;
		public String thumb;
		public String title;
		public String tag;
		public String url;
		public String show_txt; //卡片标签
		public String source_title;
		public String share_url;
		public String detail_url;
		public String contentid;
		public String pub_time;
		public String wap_url;
		public List<Tag> tags;

		public long getViews() {
			return views;
		}

		public String getDesc() {
			return source_title;
		}

		public String getImage() {
			return thumb;
		}

		public String getTitle() {
			return title;
		}

		public List<Tag> getTags(){
			return tags;
		}

		public String getUrl() {
			return share_url;
		}

		public int getType() {
			return modelid;
		}

		public String getId() {
			return contentid;
		}
	}
}
