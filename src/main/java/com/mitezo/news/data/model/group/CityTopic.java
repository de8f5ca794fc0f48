/*
 * Topic entry holding a title, an image, join and post counts and a public isChoose flag. Its
 * Parcel round trip works only because the protected constructor reads values in exactly the order
 * writeToParcel writes them: id, join_num, post_num, title, image, then the flag. The no-argument
 * constructor leaves every field at its Java default.
 */
package com.mitezo.news.data.model.group;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Topic entry that can be passed between Android components as a Parcelable, or serialized with
 * the page content that holds it; the selection flag travels with it.
 */
public class CityTopic implements Parcelable, Serializable {
    private String title;
    private long join_num;
    private long post_num;
    private int id;
    /**
     * 选题是否被选取过
     */
    public boolean isChoose = false;
    private String image;

    public CityTopic() {
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public long getJoin_num() {
        return join_num;
    }

    public long getPost_num() {
        return post_num;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setJoin_num(long join_num) {
        this.join_num = join_num;
    }

    public void setPost_num(long post_num) {
        this.post_num = post_num;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Includes isChoose, so a logged entry also shows whether it was selected.
     */
    @Override
    public String toString() {
        return "CityTopic{" +
                "title='" + title + '\'' +
                ", join_num=" + join_num +
                ", post_num=" + post_num +
                ", id=" + id +
                ", isChoose=" + isChoose +
                ", image='" + image + '\'' +
                '}';
    }


    /**
     * Android looks up this static CREATOR to rebuild instances, and newArray returns an array of
     * nulls of the requested size.
     */
    public static final Parcelable.Creator<CityTopic> CREATOR = new Creator<CityTopic>() {
        @Override
        public CityTopic createFromParcel(Parcel source) {
            return new CityTopic(source);
        }

        @Override
        public CityTopic[] newArray(int size) {
            return new CityTopic[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeLong(this.join_num);
        dest.writeLong(this.post_num);
        dest.writeString(this.title);
        dest.writeString(this.image);
        // The boolean goes into the parcel as an int, 1 for true and 0 for false, and the reader
        // treats only 1 as true.
        dest.writeInt(this.isChoose ? 1 : 0);
    }

    /**
     * Each read must match the write at the same position: swapping join_num and title here would
     * misread the stream.
     */
    protected CityTopic(Parcel in) {
        this.id = in.readInt();
        this.join_num = in.readLong();
        this.post_num = in.readLong();
        this.title = in.readString();
        this.image = in.readString();
        this.isChoose = in.readInt() == 1;
    }
}
