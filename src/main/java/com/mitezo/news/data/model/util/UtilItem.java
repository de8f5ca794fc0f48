package com.mitezo.news.data.model.util;

import java.io.Serializable;

/**
 * 生活服务的一项：名称、图标和打开的地址。
 */
public class UtilItem implements Serializable {
    private String title;
    private String icon;
    private String address;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getAddress() {
        return address;
    }
}
