/*
 * Vote card that Android can pass between components as a Parcelable. writeToParcel writes eight
 * values, and the private Parcel constructor, reached through CREATOR, reads them back in the same
 * order.
 */
package com.mitezo.news.data.model.card;

import android.os.Parcel;
import android.os.Parcelable;

public class VoteCard extends BaseCard implements Parcelable{
	// views is BaseCard's field.
	private String contentUrl;
	/**
	 * Public with no accessor, unlike the private contentUrl and pubTime.
	 */
	public String thumb;
	private String pubTime;

	public String getContentUrl() {
		return contentUrl;
	}

	public String getPubTime() {
		return pubTime;
	}

	public long getViews() {
		return views;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}

	public void setPubTime(String pubTime) {
		this.pubTime = pubTime;
	}

	public void setViews(long views) {
		this.views = views;
	}

	@Override
	public String toString() {
		// Prints views, pubTime and contentUrl, then appends BaseCard's own toString after the
		// closing brace.
		return "TextCard{" +
				"views=" + views +
				", pubTime='" + pubTime + '\'' +
				", contentUrl='" + contentUrl + '\'' +
				"} " + super.toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// pubTime is written second, right after views, and the constructor reads it second as
		// well; keep the two sequences identical. thumb is not written, so it comes back null
		// after unparcelling.
		dest.writeLong(this.views);
		dest.writeString(this.pubTime);
		dest.writeString(this.contentUrl);
		dest.writeInt(this.cardType);
		dest.writeLong(this.id);
		dest.writeString(this.title);
		dest.writeString(this.desc);
		dest.writeInt(this.type);
	}

	public VoteCard() {
	}

	private VoteCard(Parcel in) {
		this.views = in.readLong();
		this.pubTime = in.readString();
		this.contentUrl = in.readString();
		this.cardType = in.readInt();
		this.id = in.readLong();
		this.title = in.readString();
		this.desc = in.readString();
		this.type = in.readInt();
	}

	public static final Creator<VoteCard> CREATOR = new Creator<VoteCard>() {
		@Override
		public VoteCard createFromParcel(Parcel source) {
			return new VoteCard(source);
		}

		@Override
		public VoteCard[] newArray(int size) {
			return new VoteCard[size];
		}
	};
}
