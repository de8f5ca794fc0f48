/*
 * Builds the share payloads for QQ, Qzone, WeChat and Weibo, plus the copy text, from the fields
 * of the owning CusWebPlatformClickListener. Each method reads those fields when it is called, so
 * values set on the listener after this provider is created are still picked up. The QQ, Qzone and
 * WeChat models are filled in exactly the same way. The Weibo model differs: it carries one
 * combined text and no share URL.
 */
package com.mitezo.news.ui;

import android.text.TextUtils;

import cn.markmjw.platform.ShareModel;

import com.mitezo.news.data.model.provider.IShareContentProvider;

class ArticleShareProvider implements IShareContentProvider {
    final CusWebPlatformClickListener parent;
    ArticleShareProvider(CusWebPlatformClickListener parent){
        this.parent=parent;
    }

    @Override
    public String copy() {
        // Copy returns the parent's content field, the same value the first three models use as
        // their share URL.
        return parent.content;
    }

    @Override
    public cn.markmjw.platform.ShareModel getQQShareModel() {
        cn.markmjw.platform.ShareModel shareModel = new cn.markmjw.platform.ShareModel();
        // The title comes from parent.url and the share URL comes from parent.content, so those
        // two fields feed the title and the link respectively.
        shareModel.setTitle(parent.url);
        // The description is the title cut to at most 140 characters: a 200-character title keeps
        // its first 140, and a 50-character title stays whole. An empty or null title leaves the
        // description unset.
        if (!TextUtils.isEmpty(parent.title))
            shareModel.setDescription(parent.title.substring(0, Math.min(parent.title.length(), 140)));
        shareModel.setShareUrl(parent.content);
        shareModel.setImageUri(parent.imageUrl);
        return shareModel;
    }

    @Override
    public cn.markmjw.platform.ShareModel getQzoneShareModel() {
        cn.markmjw.platform.ShareModel shareModel = new cn.markmjw.platform.ShareModel();
        shareModel.setTitle(parent.url);
        if (!TextUtils.isEmpty(parent.title))
            shareModel.setDescription(parent.title.substring(0, Math.min(parent.title.length(), 140)));
        shareModel.setShareUrl(parent.content);
        shareModel.setImageUri(parent.imageUrl);
        return shareModel;
    }

    @Override
    public cn.markmjw.platform.ShareModel getWeChatShareModel() {
        cn.markmjw.platform.ShareModel shareModel = new cn.markmjw.platform.ShareModel();
        shareModel.setTitle(parent.url);
        if (!TextUtils.isEmpty(parent.title))
            shareModel.setDescription(parent.title.substring(0, Math.min(parent.title.length(), 140)));
        shareModel.setShareUrl(parent.content);
        shareModel.setImageUri(parent.imageUrl);
        return shareModel;
    }

    @Override
    public cn.markmjw.platform.ShareModel getWeiboShareModel() {
        cn.markmjw.platform.ShareModel shareModel = new cn.markmjw.platform.ShareModel();
        // Weibo's text joins title and content with no separator; if title is null, string
        // concatenation makes the text start with the literal word null.
        shareModel.setText(parent.title + parent.content);
        shareModel.setTitle(parent.url);
        if (!TextUtils.isEmpty(parent.title))
            shareModel.setDescription(parent.title.substring(0, Math.min(parent.title.length(), 140)));
        shareModel.setImageUri(parent.imageUrl);
        return shareModel;
    }

}
