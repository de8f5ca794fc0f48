package com.mitezo.news.data.model.live;

import java.io.Serializable;

/**
 * 直播频道（电视、电台）：名称和播放地址。
 */
public class LiveDetail implements Serializable {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
