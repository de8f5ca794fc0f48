/*
 * Serializable holder pairing a flat top UtilItem list with bottom lists grouped by
 * UtilBottomItem.
 */
package com.mitezo.news.data.model.util;

import java.io.Serializable;
import java.util.List;

/**
 * 生活服务频道的数据请求分为两部分, 第一部分是图标部分，第二部分是列表部分
 */
public class TotalUtils implements Serializable{

    public List<UtilItem> top;
    public List<UtilBottomItem> bottom;
}
