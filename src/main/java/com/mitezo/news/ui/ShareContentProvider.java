/*
 * Builds share content for TranslucentWebViewActivity from one fixed title, description, link and
 * image. WeChat, QQ and Qzone get the same model: the title, the first 140 characters of the
 * description, the link and the image. Weibo instead joins the full description and the link into
 * the text and sets no share URL. copy returns just the link.
 */
package com.mitezo.news.ui;

import android.text.TextUtils;

import cn.markmjw.platform.ShareModel;

import com.mitezo.news.data.model.provider.IShareContentProvider;

class ShareContentProvider implements IShareContentProvider {
    final TranslucentWebViewActivity activity;
    final String description;
    final String shareUrl;
    final String title;
    final String imageUrl;

    ShareContentProvider(TranslucentWebViewActivity activity, String description, String shareUrl, String title, String imageUrl) {
        this.activity = activity;
        this.description = description;
        this.shareUrl = shareUrl;
        this.title = title;
        this.imageUrl = imageUrl;
    }

    @Override
    public ShareModel getWeChatShareModel() {
        ShareModel shareModel = new ShareModel();
        shareModel.setTitle(title);
        if (!TextUtils.isEmpty(description)) {
            // Truncates by UTF-16 chars: a 200-char description keeps chars 0–139, and a 50-char
            // one is kept whole. A null or empty description leaves the model's description unset.
            shareModel.setDescription(description.substring(0, Math.min(description.length(), 140)));
        }
        shareModel.setShareUrl(shareUrl);
        shareModel.setImageUri(imageUrl);
        return shareModel;
    }

    @Override
    public ShareModel getWeiboShareModel() {
        ShareModel shareModel = new ShareModel();
        // Description and link are joined with no separator, and here the full description is used
        // rather than the 140-char cut.
        shareModel.setText(description + shareUrl);
        shareModel.setTitle(title);
        if (!TextUtils.isEmpty(description)) {
            shareModel.setDescription(description.substring(0, Math.min(description.length(), 140)));
        }
        shareModel.setImageUri(imageUrl);
        return shareModel;
    }

    @Override
    public ShareModel getQQShareModel() {
        ShareModel shareModel = new ShareModel();
        shareModel.setTitle(title);
        if (!TextUtils.isEmpty(description)) {
            shareModel.setDescription(description.substring(0, Math.min(description.length(), 140)));
        }
        shareModel.setShareUrl(shareUrl);
        shareModel.setImageUri(imageUrl);
        return shareModel;
    }

    @Override
    public ShareModel getQzoneShareModel() {
        ShareModel shareModel = new ShareModel();
        shareModel.setTitle(title);
        if (!TextUtils.isEmpty(description)) {
            shareModel.setDescription(description.substring(0, Math.min(description.length(), 140)));
        }
        shareModel.setShareUrl(shareUrl);
        shareModel.setImageUri(imageUrl);
        return shareModel;
    }

    @Override
    public String copy() {
        return shareUrl;
    }
}
