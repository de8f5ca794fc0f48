package com.mitezo.news.upload;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 待上传的图片（本地路径）
 */
public class UploadImageItem implements Parcelable {

    public static final Creator<UploadImageItem> CREATOR = new UploadImageItemCreator();

    public String path;

    UploadImageItem(Parcel in) {
        this.path = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
    }
}
