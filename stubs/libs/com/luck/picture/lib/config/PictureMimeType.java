/*
 * Stand-in for PictureMimeType of LuckSiege's PictureSelector v2.2, which no registry here serves:
 * the kinds of media the picker is opened for, and the kind of a chosen item read from its
 * picture type (a MIME type such as "image/jpeg" or "video/mp4").
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    /**
     * @return ofVideo() for a video, ofImage() for anything else
     */
    public static int pictureToVideo(String pictureType) {
        return isPictureType(pictureType);
    }

    /**
     * @return ofVideo() for a video, ofImage() for anything else (the picker offers no audio)
     */
    public static int isPictureType(String pictureType) {
        return pictureType != null && pictureType.startsWith("video") ? ofVideo() : ofImage();
    }
}
