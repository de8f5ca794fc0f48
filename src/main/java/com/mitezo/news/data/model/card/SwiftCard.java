/*
 * Card whose fields are public and set directly, with no getters or setters; only toString adds
 * behavior.
 */
package com.mitezo.news.data.model.card;

import java.io.Serializable;

public class SwiftCard extends BaseCard implements Serializable{
	public String contentUrl;
	public String thumb;
	public int secondType;
	public int firstType;
	public boolean commentTourist;

	@Override
	public String toString() {
		// url is BaseCard's field, printed between thumb and secondType. The base class text from
		// super.toString() follows the closing brace.
		return "SwiftCard{" +
				"contentUrl='" + contentUrl + '\'' +
				", thumb='" + thumb + '\'' +
				", url='" + url + '\'' +
				", secondType=" + secondType +
				", firstType=" + firstType +
				", commentTourist=" + commentTourist +
				"} " + super.toString();
	}
}
