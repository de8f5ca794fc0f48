/*
 * Common fields for the detail subclasses, which inherit its Serializable marker and nested User
 * and Score types. Equality and hashing depend on id and type alone, so two details with different
 * titles or counts but the same id and type are equal.
 */
package com.mitezo.news.data.model.detail;

import java.io.Serializable;

/**
 * Description: 基础实体，所有模块的属性都包含这些字段
 */

public class BaseDetail implements Serializable{
	public long id;
	public int type;
	public String title;
	public String desc; //摘要
	public String image;
	public int create_uid;
	public String create_time;
	public int is_faved; // 1已收藏、0未收藏
	public int is_love;
	public int is_score;
	public int reward_content_prize;
	public Score score;
	public User user;
	public int comments;
	public int is_follow;
	public String share_url;
	public String view_content;
	public int is_reward;
	public int comment_tourist;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// The getClass comparison means a subclass never equals a BaseDetail, or a different
		// subclass, that has the same id and type.
		if (o == null || getClass() != o.getClass()) return false;

		BaseDetail that = (BaseDetail) o;

		if (id != that.id) return false;
		return type == that.type;

	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into an int by xoring its high and low halves, then mixes in type.
		// For example, id 5 and type 2 give 5*31+2 = 157. This must stay in step with equals,
		// which compares the same two fields.
		int result = (int) (id ^ (id >>> 32));
		result = 31 * result + type;
		return result;
	}

	@Override
	public String toString() {
		return "BaseDetail{" +
				"id=" + id +
				", type='" + type + '\'' +
				", comments=" + comments +
				", isFaved=" + is_faved +
				", shareUrl='" + share_url + '\'' +
				", user.id=" + (user != null ? user.id : null)+
				"'}";
	}

	public static class User implements Serializable{
		public String image;
		public String front_uid;
		public String id;
		public String userid;
		public String nickname;
		public String level;
	}

	public static class Score implements Serializable{
		public int status;
		public int id;
		public String url;
		public long score;
		public long give_score;
		public String img;
	}
}
