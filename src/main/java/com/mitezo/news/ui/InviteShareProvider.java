/*
 * Supplies the content shared from the invite page, reading the activity's inviteBean through
 * SharePlatformListener and ShareClickListener each time a method runs. Every call builds a new
 * ShareModel, so the next share reflects the inviteBean held at that moment. QQ, WeChat and Qzone
 * get identical models carrying title, description, image and link.
 */
package com.mitezo.news.ui;

import cn.markmjw.platform.ShareModel;

import com.mitezo.news.data.model.provider.IShareContentProvider;

class InviteShareProvider implements IShareContentProvider {
    /**
     * holder.holder.activity resolves to the InviteActivity. Its inviteBean must be non-null
     * whenever any method here runs, since each one dereferences it.
     */
    final SharePlatformListener holder;

    InviteShareProvider(SharePlatformListener holder) {
        this.holder = holder;
    }

    @Override
    public ShareModel getQQShareModel() {
        ShareModel model = new ShareModel();
        model.setTitle(this.holder.holder.activity.inviteBean.title);
        model.setDescription(this.holder.holder.activity.inviteBean.content);
        model.setImageUri(this.holder.holder.activity.inviteBean.image);
        model.setShareUrl(this.holder.holder.activity.inviteBean.url);
        return model;
    }

    @Override
    public ShareModel getWeChatShareModel() {
        ShareModel model = new ShareModel();
        model.setTitle(this.holder.holder.activity.inviteBean.title);
        model.setDescription(this.holder.holder.activity.inviteBean.content);
        model.setImageUri(this.holder.holder.activity.inviteBean.image);
        model.setShareUrl(this.holder.holder.activity.inviteBean.url);
        return model;
    }

    @Override
    public ShareModel getQzoneShareModel() {
        ShareModel model = new ShareModel();
        model.setTitle(this.holder.holder.activity.inviteBean.title);
        model.setDescription(this.holder.holder.activity.inviteBean.content);
        model.setImageUri(this.holder.holder.activity.inviteBean.image);
        model.setShareUrl(this.holder.holder.activity.inviteBean.url);
        return model;
    }

    @Override
    public ShareModel getWeiboShareModel() {
        ShareModel model = new ShareModel();
        // Weibo receives the link as the text body, and no share URL is set on its model.
        model.setText(this.holder.holder.activity.inviteBean.url);
        model.setTitle(this.holder.holder.activity.inviteBean.title);
        model.setDescription(this.holder.holder.activity.inviteBean.content);
        model.setImageUri(this.holder.holder.activity.inviteBean.image);
        return model;
    }

    @Override
    public String copy() {
        // The copy action yields only the invite link, not the title or description.
        return this.holder.holder.activity.inviteBean.url;
    }
}
