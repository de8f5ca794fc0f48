/*
 * Serializable holder for hot and collected UtilItem lists plus FocusImage entries.
 */
package com.mitezo.news.data.model.util;

import com.mitezo.news.data.model.FocusImage;

import java.io.Serializable;
import java.util.List;

public class UtilContent implements Serializable {

    public List<UtilItem> hot;
    public List<UtilItem> collect;
    public List<FocusImage> focus; //焦点图
}
