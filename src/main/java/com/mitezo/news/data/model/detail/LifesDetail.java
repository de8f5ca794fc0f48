/*
 * Adds a loved flag and an extend block with mercId and loves to BaseDetail.
 */
package com.mitezo.news.data.model.detail;

import java.io.Serializable;

/**
 * Description: 美食详情
 */

public class LifesDetail extends BaseDetail implements Serializable{
	public boolean isLoved;
	public LifeExtend extend;

	@Override
	public String toString() {
		// extend prints in Object's default class-and-hash form, because LifeExtend has no
		// toString of its own.
		return "LifesDetail{" +
				"isLoved=" + isLoved +
				", extend=" + extend +
				"} " + super.toString();
	}

	public static class LifeExtend implements Serializable{
		public long mercId;
		public long loves;
	}
}
