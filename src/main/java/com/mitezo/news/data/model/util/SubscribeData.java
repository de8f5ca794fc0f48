/*
 * Subscription data with two SubscribeItem lists and two link strings for the apply banner.
 */
package com.mitezo.news.data.model.util;

import java.util.List;

public class SubscribeData {

    public String apply_url;//申请订阅号／自媒体链接

    public String banner_url;//顶部申请订阅号／自媒体的图片

    public List<SubscribeItem> follow;//已订阅的订阅号

    public List<SubscribeItem> recom;//推荐的订阅号
}
