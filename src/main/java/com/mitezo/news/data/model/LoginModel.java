/*
 * Parcelable holder for a login access token, so it can pass through Android intents or bundles;
 * writeToParcel and the Parcel constructor must write and read the single string in the same
 * order.
 */
package com.mitezo.news.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginModel implements Parcelable{
    public String accessToken;

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accessToken);
    }

    public LoginModel() {
    }

    LoginModel(Parcel in) {
        this.accessToken = in.readString();
    }

    /**
     * Android calls CREATOR to rebuild instances; it delegates to the Parcel constructor, which
     * reads the one string written by writeToParcel.
     */
    public static final Creator<LoginModel> CREATOR = new Creator<LoginModel>() {
        @Override
        public LoginModel createFromParcel(Parcel source) {
            return new LoginModel(source);
        }

        @Override
        public LoginModel[] newArray(int size) {
            return new LoginModel[size];
        }
    };

	@Override
	public String toString() {
		return "LoginModel{" +
				"accessToken='" + accessToken + '\'' +
				'}';
	}
}
