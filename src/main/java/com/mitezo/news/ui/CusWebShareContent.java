/*
 * Builds share payloads for each platform from one fixed set of web page values: title, body text,
 * share link and cover image URL. The QQ, Qzone and WeChat models are filled the same way. The
 * Weibo model instead puts text and link together in its text field and sets no share URL. copy
 * returns only the link.
 */
package com.mitezo.news.ui;

import android.text.TextUtils;

import cn.markmjw.platform.ShareModel;

import com.mitezo.news.data.model.provider.IShareContentProvider;

// 根据 web 设置分享内容
class CusWebShareContent implements IShareContentProvider {

    final CusWebViewActivity activity;
    final String text; // 正文
    final String shareUrl; // 分享链接
    final String title; // 标题
    final String imageUrl; // 封面图片

    CusWebShareContent(CusWebViewActivity activity, String text, String shareUrl, String title, String imageUrl) {
        this.activity = activity;
        this.text = text;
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
        ShareModel qqModel = new ShareModel();
        qqModel.setTitle(this.title);
        // The description is the first 140 characters of the text. A 200-character text gives
        // substring(0, 140), a 50-character text is kept whole, and null or empty text leaves the
        // description unset.
        if (!TextUtils.isEmpty(this.text)) {
            qqModel.setDescription(this.text.substring(0, Math.min(this.text.length(), 140)));
        }
        qqModel.setShareUrl(this.shareUrl);
        qqModel.setImageUri(this.imageUrl);
        return qqModel;
    }

    @Override
    public ShareModel getQzoneShareModel() {
        ShareModel qzoneModel = new ShareModel();
        qzoneModel.setTitle(this.title);
        if (!TextUtils.isEmpty(this.text)) {
            qzoneModel.setDescription(this.text.substring(0, Math.min(this.text.length(), 140)));
        }
        qzoneModel.setShareUrl(this.shareUrl);
        qzoneModel.setImageUri(this.imageUrl);
        return qzoneModel;
    }

    @Override
    public ShareModel getWeChatShareModel() {
        ShareModel qzoneModel = new ShareModel();
        qzoneModel.setTitle(this.title);
        if (!TextUtils.isEmpty(this.text)) {
            qzoneModel.setDescription(this.text.substring(0, Math.min(this.text.length(), 140)));
        }
        qzoneModel.setShareUrl(this.shareUrl);
        qzoneModel.setImageUri(this.imageUrl);
        return qzoneModel;
    }

    @Override
    public ShareModel getWeiboShareModel() {
        ShareModel qzoneModel = new ShareModel();
        // Joined with no separator. A null text produces the literal "null" followed by the link.
        qzoneModel.setText(this.text + this.shareUrl);
        qzoneModel.setTitle(this.title);
        if (!TextUtils.isEmpty(this.text)) {
            // Same 140-character cut as the other platforms, applied after the full text has
            // already gone into setText.
            qzoneModel.setDescription(this.text.substring(0, Math.min(this.text.length(), 140)));
        }
        qzoneModel.setImageUri(this.imageUrl);
        return qzoneModel;
    }
}
