/*
 * Stand-in for ShareModel of the markmjw platform library (social login and share), which no
 * registry here serves: the content of one share (title, description, link, image, text and
 * thumbnail).
 */
package cn.markmjw.platform;

import android.graphics.Bitmap;
import android.text.TextUtils;

public class ShareModel {
    /** Image type of an image that is a file on this device. */
    private static final int IMAGE_TYPE_LOCAL = 1;
    /** Image type of an image given by a network address. */
    private static final int IMAGE_TYPE_NETWORK = 0;

    private String title;
    private String description;
    private String shareUrl;
    private String imageUri;
    private String text;
    private Bitmap thumbnail;

    public ShareModel() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * 1 when the image is a local file (a path or a file: uri), else 0 for a network image.
     */
    public int getImageType() {
        if (!TextUtils.isEmpty(imageUri) && (imageUri.startsWith("/") || imageUri.startsWith("file:"))) {
            return IMAGE_TYPE_LOCAL;
        }
        return IMAGE_TYPE_NETWORK;
    }
}
