/*
 * Supplies a ShareModel for each of four share targets, Qzone, Weibo, WeChat and QQ, plus the text
 * used for copying.
 */
package com.mitezo.news.data.model.provider;

import cn.markmjw.platform.ShareModel;

public interface IShareContentProvider {
    ShareModel getQzoneShareModel();
    ShareModel getWeiboShareModel();
    ShareModel getWeChatShareModel();
    ShareModel getQQShareModel();
    String copy();
}
