/*
 * Builds the share content for a plate post, one ShareModel for each share channel, and the text
 * that the copy action uses. Every value comes from the post held by the
 * SharePlatformClickListener that created this provider. The QQ, Qzone and WeChat models are built
 * the same way from the title, a trimmed description, the share URL and the first image. The Weibo
 * model puts the title and URL into its text instead of setting a share URL.
 */
package com.mitezo.news.ui.adapter;

import android.text.TextUtils;

import cn.markmjw.platform.ShareModel;

import com.mitezo.news.data.model.provider.IShareContentProvider;

class PlatePostShareProvider implements IShareContentProvider {

    /**
     * Only the post is read from this holder.
     */
    final SharePlatformClickListener shareHolder;
    PlatePostShareProvider(SharePlatformClickListener shareHolder) {
        this.shareHolder = shareHolder;
    }

    @Override
    public String copy() {
        // The copy action yields the post's share URL.
        return shareHolder.post.share_url;
    }

    @Override
    public ShareModel getQQShareModel() {
        ShareModel model = new ShareModel();
        model.setTitle(shareHolder.post.title);
        if (!TextUtils.isEmpty(shareHolder.post.content)) {
            String desc = shareHolder.post.content;
            // The description keeps at most 140 characters: a 300-character body gives its first
            // 140, and a 50-character body is kept whole. Empty content leaves the description
            // unset.
            model.setDescription(desc.substring(0, Math.min(desc.length(), 140)));
        }
        model.setShareUrl(shareHolder.post.share_url);
        // image.get(0) requires the post to have at least one image; with an empty list it throws
        // IndexOutOfBoundsException.
        model.setImageUri(shareHolder.post.image.get(0).image);
        return model;
    }

    @Override
    public ShareModel getQzoneShareModel() {
        ShareModel model = new ShareModel();
        model.setTitle(shareHolder.post.title);
        if (!TextUtils.isEmpty(shareHolder.post.content)) {
            String desc = shareHolder.post.content;
            model.setDescription(desc.substring(0, Math.min(desc.length(), 140)));
        }
        model.setShareUrl(shareHolder.post.share_url);
        model.setImageUri(shareHolder.post.image.get(0).image);
        return model;
    }

    @Override
    public ShareModel getWeChatShareModel() {
        ShareModel model = new ShareModel();
        model.setTitle(shareHolder.post.title);
        if (!TextUtils.isEmpty(shareHolder.post.content)) {
            String desc = shareHolder.post.content;
            model.setDescription(desc.substring(0, Math.min(desc.length(), 140)));
        }
        model.setShareUrl(shareHolder.post.share_url);
        model.setImageUri(shareHolder.post.image.get(0).image);
        return model;
    }

    @Override
    public ShareModel getWeiboShareModel() {
        ShareModel model = new ShareModel();
        // The title and the URL are joined with no separator, so a title "T" and a URL "U" give
        // the text "TU".
        model.setText(shareHolder.post.title + shareHolder.post.share_url);
        model.setTitle(shareHolder.post.title);
        if (!TextUtils.isEmpty(shareHolder.post.content)) {
            String desc = shareHolder.post.content;
            model.setDescription(desc.substring(0, Math.min(desc.length(), 140)));
        }
        model.setImageUri(shareHolder.post.image.get(0).image);
        return model;
    }
}
