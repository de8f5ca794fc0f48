package com.mitezo.news.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 频道。两个频道 id 相同即视为同一频道。
 * <p>在页面间以 Parcelable 传递，随 CateChannels 序列化。
 */
public class Channel implements Parcelable, Serializable {

    private int id;
    private String name;
    /**
     * 固定频道不能被移除
     */
    private boolean fixed;
    /**
     * 置顶频道不能被拖动
     */
    private boolean top;

    public Channel() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isFixed() {
        return fixed;
    }

    public boolean isTop() {
        return top;
    }

    /**
     * 复制一个新的频道对象
     */
    public Channel cloneChannel() {
        Channel channel = new Channel();
        channel.id = id;
        channel.name = name;
        channel.fixed = fixed;
        channel.top = top;
        return channel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Channel)) return false;
        return id == ((Channel) o).id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "Channel{id=" + id + ", name='" + name + "'}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeByte(this.fixed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.top ? (byte) 1 : (byte) 0);
    }

    private Channel(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.fixed = in.readByte() != 0;
        this.top = in.readByte() != 0;
    }

    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel source) {
            return new Channel(source);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };
}
