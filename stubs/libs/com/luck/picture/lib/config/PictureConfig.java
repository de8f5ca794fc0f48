/*
 * Stand-in for PictureConfig of LuckSiege's PictureSelector v2.2, which no registry here serves:
 * the request code and selection mode the app uses, and the extras the picker is started with and
 * answers with.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;

    /** Result extra: the chosen media, an ArrayList of LocalMedia. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    /** Request extras: the options recorded by PictureSelectionModel. */
    public static final String EXTRA_MIME_TYPE = "mimeType";
    public static final String EXTRA_CAMERA = "camera";
    public static final String EXTRA_THEME = "theme";
    public static final String EXTRA_MAX_SELECT_NUM = "maxSelectNum";
    public static final String EXTRA_MIN_SELECT_NUM = "minSelectNum";
    public static final String EXTRA_SELECTION_MODE = "selectionMode";
    public static final String EXTRA_SELECT_LIST = "selectList";
    public static final String EXTRA_GIF = "isGif";
    public static final String EXTRA_VIDEO_PATH = "video_path";

    private PictureConfig() {
    }
}
