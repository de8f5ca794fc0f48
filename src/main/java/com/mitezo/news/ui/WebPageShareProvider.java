/*
 * Builds share payloads from a title, content, share URL and image URL supplied by
 * ShopWebViewActivity, one per share target, with copy returning the share URL. The QQ, Qzone and
 * WeChat payloads carry the same title, trimmed description, link and image; the Weibo payload
 * puts content plus link into its text and sets no share URL.
 */
package com.mitezo.news.ui;

import android.text.TextUtils;

import cn.markmjw.platform.ShareModel;

import com.mitezo.news.data.model.provider.IShareContentProvider;

class WebPageShareProvider implements IShareContentProvider {
    final ShopWebViewActivity activity;
    final String content;
    final String shareUrl;
    final String title;
    final String imageUrl;

    WebPageShareProvider(ShopWebViewActivity shopWebViewActivity, String content, String shareUrl, String title, String imageUrl) {
        this.activity = shopWebViewActivity;
        this.content = content;
        this.shareUrl = shareUrl;
        this.title = title;
        this.imageUrl = imageUrl;
    }

    @Override
    public String copy() {
        return this.shareUrl;
    }

    @Override
    public ShareModel getQQShareModel() {
        ShareModel shareModel = new ShareModel();
        shareModel.setTitle(this.title);
        if (!TextUtils.isEmpty(this.content)) {
            // Only the first 140 chars are used: 200 chars of content give 140, 80 give all 80;
            // empty or null content leaves the description unset.
            shareModel.setDescription(this.content.substring(0, Math.min(this.content.length(), 140)));
        }
        shareModel.setShareUrl(this.shareUrl);
        shareModel.setImageUri(this.imageUrl);
        return shareModel;
    }

    @Override
    public ShareModel getQzoneShareModel() {
        ShareModel shareModel = new ShareModel();
        shareModel.setTitle(this.title);
        if (!TextUtils.isEmpty(this.content)) {
            shareModel.setDescription(this.content.substring(0, Math.min(this.content.length(), 140)));
        }
        shareModel.setShareUrl(this.shareUrl);
        shareModel.setImageUri(this.imageUrl);
        return shareModel;
    }

    @Override
    public ShareModel getWeChatShareModel() {
        ShareModel shareModel = new ShareModel();
        shareModel.setTitle(this.title);
        if (!TextUtils.isEmpty(this.content)) {
            shareModel.setDescription(this.content.substring(0, Math.min(this.content.length(), 140)));
        }
        shareModel.setShareUrl(this.shareUrl);
        shareModel.setImageUri(this.imageUrl);
        return shareModel;
    }

    @Override
    public ShareModel getWeiboShareModel() {
        ShareModel shareModel = new ShareModel();
        // Joined with no separator, so content "Hi" and URL "u" give "Hiu"; unlike the
        // description, this text is not trimmed to 140 chars.
        shareModel.setText(this.content + this.shareUrl);
        shareModel.setTitle(this.title);
        if (!TextUtils.isEmpty(this.content)) {
            // Same 140-char cap as the other payloads, applied to the description only.
            shareModel.setDescription(this.content.substring(0, Math.min(this.content.length(), 140)));
        }
        shareModel.setImageUri(this.imageUrl);
        return shareModel;
    }
}
