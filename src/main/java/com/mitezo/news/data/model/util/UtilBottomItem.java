/*
 * Serializable named group of UtilItem entries, used in the bottom list of TotalUtils.
 */
package com.mitezo.news.data.model.util;

import java.io.Serializable;
import java.util.List;

/**
 * 生活服务底部的功能区分类
 */
public class UtilBottomItem implements Serializable{

    public String name;
    public List<UtilItem> data;
}
