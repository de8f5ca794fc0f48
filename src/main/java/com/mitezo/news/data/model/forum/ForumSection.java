/*
 * Forum section record that Android can pass between components as a Parcelable. writeToParcel and
 * the Parcel constructor must stay in step field for field, because parcels are read back purely
 * by position.
 */
package com.mitezo.news.data.model.forum;

import android.os.Parcel;
import android.os.Parcelable;

public class ForumSection implements Parcelable {
    public String fid;
    public String name;
    public String threads;
    public String posts;
    public String todayPosts;
    public String pic;

    /**
     * This flag is neither written to nor read from the parcel, so a section rebuilt from a parcel
     * always has it false.
     */
    public boolean special_activity;//活动

    /**
     * The six strings are read in exactly the order writeToParcel writes them. Reordering either
     * side without the other would shift values into the wrong fields, for example name into fid.
     */
    protected ForumSection(Parcel in) {
        fid = in.readString();
        name = in.readString();
        threads = in.readString();
        posts = in.readString();
        todayPosts = in.readString();
        pic = in.readString();
    }

    /**
     * The Parcelable contract looks for this static field when it rebuilds sections and arrays of
     * sections from a parcel.
     */
    public static final Creator<ForumSection> CREATOR = new Creator<ForumSection>() {
        @Override
        public ForumSection createFromParcel(Parcel in) {
            return new ForumSection(in);
        }

        @Override
        public ForumSection[] newArray(int size) {
            return new ForumSection[size];
        }
    };

    @Override
    public int describeContents() {
        // This returns zero because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here must also be read at the same position in the Parcel constructor.
        dest.writeString(fid);
        dest.writeString(name);
        dest.writeString(threads);
        dest.writeString(posts);
        dest.writeString(todayPosts);
        dest.writeString(pic);
    }
}
