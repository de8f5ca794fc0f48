/*
 * Location status posted by LocateManager and LocateListener, where code is success 1000, failed
 * 1001, locating 1002 or timeout 1003.
 */
package com.mitezo.news.event;

public class LocateEvent {
    public static final int CODE_LOCATE_TIMEOUT = 1003;
    public static final int CODE_LOCATING = 1002;
    public static final int CODE_FAILED = 1001;
    public static final int CODE_SUCCESS = 1000;

    public final int code;

    public LocateEvent(int code) {
        this.code = code;
    }

}
