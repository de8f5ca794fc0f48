/*
 * Holds one program entry in private fields that are reached only through plain getters and
 * setters, with no validation or derived values.
 */
package com.mitezo.news.data.model.live;

/**
 * 节目直播
 */

public class ProgramLive {

    /**
     * album_id and cid are ints here but Strings in DemandDetail, so moving values between the two
     * types needs a conversion.
     */
    private int album_id;
    private int cid;
    private String video_title;
    private String image;
    /**
     * Stored as a bare int, so an instance that was never set reads zero.
     */
    private int comments;

    public int getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(int album_id) {
        this.album_id = album_id;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getVideo_title() {
        return video_title;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }
}
