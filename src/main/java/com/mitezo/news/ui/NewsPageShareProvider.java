/*
 * Builds share content for a news page from the title, description, link and image URI held by the
 * NewsPlatformClickListener that created it. copy returns the link. The QQ, Qzone and WeChat
 * models are built in the same way. The Weibo model puts the description and link into its text
 * and sets no share URL.
 */
package com.mitezo.news.ui;

import android.text.TextUtils;

import cn.markmjw.platform.ShareModel;

import com.mitezo.news.data.model.provider.IShareContentProvider;

class NewsPageShareProvider implements IShareContentProvider {
    final NewsPlatformClickListener owner;

    NewsPageShareProvider(NewsPlatformClickListener owner) {
        this.owner = owner;
    }

    @Override
    public String copy() {
        return owner.shareUrl;
    }

    @Override
    public ShareModel getQQShareModel() {
        ShareModel shareModel = new ShareModel();
        shareModel.setTitle(owner.title);
        if (!TextUtils.isEmpty(owner.description)) {
            // A non-empty description is cut to at most its first 140 characters. A 300-character
            // description keeps characters 0 to 139, and an 80-character one is kept whole. A null
            // or empty description leaves the model's description unset.
            shareModel.setDescription(owner.description.substring(0, Math.min(owner.description.length(), 140)));
        }
        shareModel.setShareUrl(owner.shareUrl);
        shareModel.setImageUri(owner.imageUri);
        return shareModel;
    }

    @Override
    public ShareModel getQzoneShareModel() {
        ShareModel shareModel = new ShareModel();
        shareModel.setTitle(owner.title);
        if (!TextUtils.isEmpty(owner.description)) {
            shareModel.setDescription(owner.description.substring(0, Math.min(owner.description.length(), 140)));
        }
        shareModel.setShareUrl(owner.shareUrl);
        shareModel.setImageUri(owner.imageUri);
        return shareModel;
    }

    @Override
    public ShareModel getWeChatShareModel() {
        ShareModel shareModel = new ShareModel();
        shareModel.setTitle(owner.title);
        if (!TextUtils.isEmpty(owner.description)) {
            shareModel.setDescription(owner.description.substring(0, Math.min(owner.description.length(), 140)));
        }
        shareModel.setShareUrl(owner.shareUrl);
        shareModel.setImageUri(owner.imageUri);
        return shareModel;
    }

    @Override
    public ShareModel getWeiboShareModel() {
        ShareModel shareModel = new ShareModel();
        // The description and the link are joined with no separator between them.
        shareModel.setText(owner.description + owner.shareUrl);
        shareModel.setTitle(owner.title);
        if (!TextUtils.isEmpty(owner.description)) {
            shareModel.setDescription(owner.description.substring(0, Math.min(owner.description.length(), 140)));
        }
        // Unlike the other three models, this one calls no setShareUrl, so the link reaches Weibo
        // only inside the text.
        shareModel.setImageUri(owner.imageUri);
        return shareModel;
    }
}
