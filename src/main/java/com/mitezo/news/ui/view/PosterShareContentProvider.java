/*
 * Builds share content from the bottom bar's detail: a copy link plus ShareModel objects for QQ,
 * Qzone, WeChat and Weibo. Each call builds a new model from the current title, desc, share_url
 * and image. The QQ, Qzone and WeChat models are identical. The Weibo model instead puts the title
 * and link into its text and sets no share URL.
 */
package com.mitezo.news.ui.view;

import android.text.TextUtils;

import cn.markmjw.platform.ShareModel;

import com.mitezo.news.data.model.provider.IShareContentProvider;

class PosterShareContentProvider implements IShareContentProvider {
    final PageBottomBarPlatformListener host;

    PosterShareContentProvider(PageBottomBarPlatformListener host) {
        this.host = host;
    }

    @Override
    public String copy() {
        // The copy action returns share_url unchanged.
        return host.bar.detail.share_url;
    }

    @Override
    public ShareModel getQQShareModel() {
        ShareModel model = new ShareModel();
        model.setTitle(host.bar.detail.title);
        if (!TextUtils.isEmpty(host.bar.detail.desc)) {
            // The description is capped at 140 chars: a 200-char desc keeps its first 140, and a
            // 90-char one is kept whole. A null or empty desc leaves the description unset.
            model.setDescription(host.bar.detail.desc.substring(0, Math.min(host.bar.detail.desc.length(), 140)));
        }
        model.setShareUrl(host.bar.detail.share_url);
        model.setImageUri(host.bar.detail.image);
        return model;
    }

    @Override
    public ShareModel getQzoneShareModel() {
        ShareModel model = new ShareModel();
        model.setTitle(host.bar.detail.title);
        if (!TextUtils.isEmpty(host.bar.detail.desc)) {
            model.setDescription(host.bar.detail.desc.substring(0, Math.min(host.bar.detail.desc.length(), 140)));
        }
        model.setShareUrl(host.bar.detail.share_url);
        model.setImageUri(host.bar.detail.image);
        return model;
    }

    @Override
    public ShareModel getWeChatShareModel() {
        ShareModel model = new ShareModel();
        model.setTitle(host.bar.detail.title);
        if (!TextUtils.isEmpty(host.bar.detail.desc)) {
            model.setDescription(host.bar.detail.desc.substring(0, Math.min(host.bar.detail.desc.length(), 140)));
        }
        model.setShareUrl(host.bar.detail.share_url);
        model.setImageUri(host.bar.detail.image);
        return model;
    }

    @Override
    public ShareModel getWeiboShareModel() {
        ShareModel model = new ShareModel();
        // The text is the title followed directly by share_url, with no separator between them.
        model.setText(host.bar.detail.title + host.bar.detail.share_url);
        model.setTitle(host.bar.detail.title);
        if (!TextUtils.isEmpty(host.bar.detail.desc)) {
            model.setDescription(host.bar.detail.desc.substring(0, Math.min(host.bar.detail.desc.length(), 140)));
        }
        model.setImageUri(host.bar.detail.image);
        return model;
    }
}
