/*
 * Text card that Android can pass between components as a Parcelable. writeToParcel writes seven
 * values, and the private Parcel constructor reads them back in the same order. CREATOR calls that
 * constructor when the platform unparcels a TextCard.
 */
package com.mitezo.news.data.model.card;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitezo.news.data.model.Tag;

import java.util.ArrayList;

public class TextCard extends BaseCard implements Parcelable{
	// views, src and tags are BaseCard's fields.
	private String contentUrl;

	private ArrayList<String> thumbs;

	public String getContentUrl() {
		return contentUrl;
	}

	public String getSrc() {
		return src;
	}

	public ArrayList<Tag> getTags() {
		return tags;
	}

	public ArrayList<String> getThumbs() {
		return thumbs;
	}

	public long getViews() {
		return views;
	}


	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public void setTags(ArrayList<Tag> tags) {
		this.tags = tags;
	}

	public void setThumbs(ArrayList<String> thumbs) {
		this.thumbs = thumbs;
	}

	public void setViews(long views) {
		this.views = views;
	}

	@Override
	public int describeContents() {
		// Zero means the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here must match the reads in TextCard(Parcel): long, string, int, long,
		// string, string, int. Adding or swapping a write without the matching read shifts every
		// later value. src, tags and thumbs are not written, so a rebuilt card has thumbs null and
		// src and tags as a fresh BaseCard leaves them.
		dest.writeLong(this.views);
		dest.writeString(this.contentUrl);
		dest.writeInt(this.cardType);
		dest.writeLong(this.id);
		dest.writeString(this.title);
		dest.writeString(this.desc);
		dest.writeInt(this.type);
	}

	public TextCard() {
	}

	private TextCard(Parcel in) {
		this.views = in.readLong();
		this.contentUrl = in.readString();
		this.cardType = in.readInt();
		this.id = in.readLong();
		this.title = in.readString();
		this.desc = in.readString();
		this.type = in.readInt();
	}

	/**
	 * Required by Parcelable; newArray only allocates an array of nulls of the requested size.
	 */
	public static final Parcelable.Creator<TextCard> CREATOR = new Parcelable.Creator<TextCard>() {
		@Override
		public TextCard createFromParcel(Parcel source) {
			return new TextCard(source);
		}

		@Override
		public TextCard[] newArray(int size) {
			return new TextCard[size];
		}
	};
}
