/*
 * Rebuilds UploadImageItem objects from a Parcel through the item's Parcel constructor, and
 * creates typed arrays of a requested size.
 */
package com.mitezo.news.upload;

import android.os.Parcel;
import android.os.Parcelable;

final class UploadImageItemCreator implements Parcelable.Creator<UploadImageItem> {

    @Override
    public UploadImageItem createFromParcel(Parcel in) {
        return new UploadImageItem(in);
    }

    @Override
    public UploadImageItem[] newArray(int size) {
        return new UploadImageItem[size];
    }
}
