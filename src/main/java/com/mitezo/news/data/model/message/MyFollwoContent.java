package com.mitezo.news.data.model.message;

import java.util.List;

/**
 * 该对象表示，返回的关注／别人关注、我的粉丝 after response body
 */

public class MyFollwoContent {

    /**
     * count is a long held alongside the page of entries in data.
     */
    public long count;
    public List<MyFollwow> data;
}
