/*
 * A named group of SubscribeItem entries with an int catid.
 */
package com.mitezo.news.data.model.util;

import java.util.List;

/**
 * 生活服务的订阅号数据
 */

public class SubUtil {
    public String name;
    public List<SubscribeItem> data;
    public int catid;
}
