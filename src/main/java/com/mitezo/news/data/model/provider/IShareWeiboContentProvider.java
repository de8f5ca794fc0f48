/*
 * Lets Weibo sharing swap in its own text, given the default text, and an image path.
 */
package com.mitezo.news.data.model.provider;

/**
 * 微博中一些特殊的逻辑处理
 */

public interface IShareWeiboContentProvider {
    String getShareWeiboContent(String defaultContent);//获取特定的内容

    String getShareWeiboImagePath();//获取图片的路径
}
