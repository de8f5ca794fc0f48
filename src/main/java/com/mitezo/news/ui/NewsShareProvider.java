/*
 * Builds share payloads for one NewsContent item, one per share target, all drawn from its title,
 * content, share URL and first image. QQ, Qzone and WeChat get the same title, trimmed
 * description, link and image; the Weibo payload instead puts title and link into its text and
 * sets no share URL, and copy returns the share URL alone.
 */
package com.mitezo.news.ui;

import android.text.TextUtils;

import cn.markmjw.platform.ShareModel;

import com.mitezo.news.data.model.provider.IShareContentProvider;

class NewsShareProvider implements IShareContentProvider {
    final NewsContent news;

    NewsShareProvider(NewsContent newsContent) {
        this.news = newsContent;
    }

    @Override
    public String copy() {
        return news.data.share_url;
    }

    @Override
    public ShareModel getQQShareModel() {
        ShareModel shareModel = new ShareModel();
        shareModel.setTitle(news.data.title);
        if (!TextUtils.isEmpty(news.data.content)) {
            // The description is capped at 140 chars: a 300-char body gives its first 140, a
            // 50-char body is kept whole; empty or null content sets no description.
            shareModel.setDescription(news.data.content.substring(0, Math.min(news.data.content.length(), 140)));
        }
        shareModel.setShareUrl(news.data.share_url);
        // Reads the first image, so the item's image list must hold at least one entry.
        shareModel.setImageUri(news.data.image.get(0).image);
        return shareModel;
    }

    @Override
    public ShareModel getQzoneShareModel() {
        ShareModel shareModel = new ShareModel();
        shareModel.setTitle(news.data.title);
        if (!TextUtils.isEmpty(news.data.content)) {
            shareModel.setDescription(news.data.content.substring(0, Math.min(news.data.content.length(), 140)));
        }
        shareModel.setShareUrl(news.data.share_url);
        shareModel.setImageUri(news.data.image.get(0).image);
        return shareModel;
    }

    @Override
    public ShareModel getWeChatShareModel() {
        ShareModel shareModel = new ShareModel();
        shareModel.setTitle(news.data.title);
        if (!TextUtils.isEmpty(news.data.content)) {
            shareModel.setDescription(news.data.content.substring(0, Math.min(news.data.content.length(), 140)));
        }
        shareModel.setShareUrl(news.data.share_url);
        shareModel.setImageUri(news.data.image.get(0).image);
        return shareModel;
    }

    @Override
    public ShareModel getWeiboShareModel() {
        ShareModel shareModel = new ShareModel();
        // Title and URL are joined with no separator, e.g. title "A" and URL "u" give "Au".
        shareModel.setText(news.data.title + news.data.share_url);
        shareModel.setTitle(news.data.title);
        if (!TextUtils.isEmpty(news.data.content)) {
            shareModel.setDescription(news.data.content.substring(0, Math.min(news.data.content.length(), 140)));
        }
        shareModel.setImageUri(news.data.image.get(0).image);
        return shareModel;
    }
}
