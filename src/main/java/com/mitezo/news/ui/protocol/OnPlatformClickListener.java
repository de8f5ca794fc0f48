package com.mitezo.news.ui.protocol;

import com.mitezo.news.api.ShareChannel;

/**
 * 分享、登录弹框中点击某个平台的回调
 */
public interface OnPlatformClickListener {

    void onPlatformClick(ShareChannel platform);
}
