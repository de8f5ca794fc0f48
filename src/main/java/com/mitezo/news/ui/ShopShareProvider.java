/*
 * Each of the four model getters starts from a fresh ShareModel and sets the title and image from
 * the listener. A getter adds a description only when content is non-empty. Three getters also set
 * the share URL. getWeiboShareModel instead puts the content followed by the URL into the text.
 */
package com.mitezo.news.ui;

import android.text.TextUtils;

import cn.markmjw.platform.ShareModel;

import com.mitezo.news.data.model.provider.IShareContentProvider;

/**
 * Builds share models from the fields of SharePlatformClickListener.
 */
class ShopShareProvider implements IShareContentProvider {

    /**
     * The listener's fields are read on every getter call, so values changed after construction
     * show up in the next model.
     */
    final SharePlatformClickListener shareData;

    ShopShareProvider(SharePlatformClickListener shareData) {
        this.shareData = shareData;
    }

    @Override
    public ShareModel getWeChatShareModel() {
        ShareModel shareModel = new ShareModel();
        shareModel.setTitle(shareData.title);
        // TextUtils.isEmpty covers both null and an empty string; in either case the model gets no
        // description.
        if (!TextUtils.isEmpty(shareData.content)) {
            String content = shareData.content;
            // The description is cut to at most 140 chars; for example, a 200-char content keeps
            // chars 0 to 139.
            int size = Math.min(content.length(), 140);
            shareModel.setDescription(content.substring(0, size));
        }
        shareModel.setShareUrl(shareData.shareUrl);
        shareModel.setImageUri(shareData.imageUrl);
        return shareModel;
    }

    @Override
    public ShareModel getQzoneShareModel() {
        ShareModel shareModel = new ShareModel();
        shareModel.setTitle(shareData.title);
        if (!TextUtils.isEmpty(shareData.content)) {
            String content = shareData.content;
            // Math.min keeps substring within bounds for short content; for example, 50 chars
            // gives substring(0, 50). Lengths count UTF-16 units, so a character outside the basic
            // plane counts as two.
            int size = Math.min(content.length(), 140);
            shareModel.setDescription(content.substring(0, size));
        }
        shareModel.setShareUrl(shareData.shareUrl);
        shareModel.setImageUri(shareData.imageUrl);
        return shareModel;
    }

    @Override
    public ShareModel getQQShareModel() {
        ShareModel shareModel = new ShareModel();
        shareModel.setTitle(shareData.title);
        if (!TextUtils.isEmpty(shareData.content)) {
            String content = shareData.content;
            int size = Math.min(content.length(), 140);
            shareModel.setDescription(content.substring(0, size));
        }
        shareModel.setShareUrl(shareData.shareUrl);
        shareModel.setImageUri(shareData.imageUrl);
        return shareModel;
    }

    @Override
    public ShareModel getWeiboShareModel() {
        ShareModel shareModel = new ShareModel();
        // Plain concatenation adds no separator, so content "Hi" and URL "u" give "Hiu". A null
        // content or URL appears as the text "null".
        shareModel.setText(shareData.content + shareData.shareUrl);
        shareModel.setTitle(shareData.title);
        if (!TextUtils.isEmpty(shareData.content)) {
            String content = shareData.content;
            int size = Math.min(content.length(), 140);
            shareModel.setDescription(content.substring(0, size));
        }
        // This model gets no share URL of its own; the link reaches it only through the text.
        shareModel.setImageUri(shareData.imageUrl);
        return shareModel;
    }

    @Override
    public String copy() {
        // Copy returns shareUrl, the same field used as the share URL in the models.
        return this.shareData.shareUrl;
    }
}
