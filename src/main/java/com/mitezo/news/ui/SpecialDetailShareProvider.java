package com.mitezo.news.ui;

import android.text.TextUtils;

import cn.markmjw.platform.ShareModel;

import com.mitezo.news.data.model.provider.IShareContentProvider;

/**
 * Share content of the older SpecialActivity's loaded detail, built as SpecialShareProvider
 * builds it.
 */
class SpecialDetailShareProvider implements IShareContentProvider {
    final SpecialSharePlatformListener parent;
    SpecialDetailShareProvider(SpecialSharePlatformListener parent){
        this.parent=parent;
    }

    @Override
    public String copy() {
        // The copy action puts only the share URL on the clipboard, not the title or description.
        return parent.activity.detail.share_url;
    }

    @Override
    public cn.markmjw.platform.ShareModel getQQShareModel() {
        cn.markmjw.platform.ShareModel shareModel = new cn.markmjw.platform.ShareModel();
        shareModel.setTitle(parent.activity.detail.title);
        if (!TextUtils.isEmpty(parent.activity.detail.desc))
            shareModel.setDescription(parent.activity.detail.desc.substring(0, Math.min(parent.activity.detail.desc.length(),140)));
        shareModel.setShareUrl(parent.activity.detail.share_url);
        shareModel.setImageUri(parent.activity.detail.image);
        return shareModel;
    }

    @Override
    public cn.markmjw.platform.ShareModel getQzoneShareModel() {
        cn.markmjw.platform.ShareModel shareModel = new cn.markmjw.platform.ShareModel();
        shareModel.setTitle(parent.activity.detail.title);
        if (!TextUtils.isEmpty(parent.activity.detail.desc))
            shareModel.setDescription(parent.activity.detail.desc.substring(0, Math.min(parent.activity.detail.desc.length(),140)));
        shareModel.setShareUrl(parent.activity.detail.share_url);
        shareModel.setImageUri(parent.activity.detail.image);
        return shareModel;
    }

    @Override
    public cn.markmjw.platform.ShareModel getWeChatShareModel() {
        cn.markmjw.platform.ShareModel shareModel = new cn.markmjw.platform.ShareModel();
        shareModel.setTitle(parent.activity.detail.title);
        if (!TextUtils.isEmpty(parent.activity.detail.desc))
            shareModel.setDescription(parent.activity.detail.desc.substring(0, Math.min(parent.activity.detail.desc.length(),140)));
        shareModel.setShareUrl(parent.activity.detail.share_url);
        shareModel.setImageUri(parent.activity.detail.image);
        return shareModel;
    }

    @Override
    public cn.markmjw.platform.ShareModel getWeiboShareModel() {
        cn.markmjw.platform.ShareModel shareModel = new cn.markmjw.platform.ShareModel();
        // Weibo gets title and URL joined with no separator as its text, and no share URL is set
        // on the model, so the link travels only inside the text.
        shareModel.setText(parent.activity.detail.title + parent.activity.detail.share_url);
        shareModel.setTitle(parent.activity.detail.title);
        if (!TextUtils.isEmpty(parent.activity.detail.desc))
            shareModel.setDescription(parent.activity.detail.desc.substring(0, Math.min(parent.activity.detail.desc.length(),140)));
        shareModel.setImageUri(parent.activity.detail.image);
        return shareModel;
    }
}
