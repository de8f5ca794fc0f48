/*
 * Builds share content for a meeting page for four share targets plus copy-link. QQ, Qzone and
 * WeChat get identical models: title, description, link and image. Weibo instead gets text made of
 * the description followed by the link, and no share URL. For every target the description is cut
 * to at most 140 characters, and a null or empty description is left unset. copy returns the share
 * link.
 */
package com.mitezo.news.ui;

import android.text.TextUtils;

import cn.markmjw.platform.ShareModel;

import com.mitezo.news.data.model.provider.IShareContentProvider;

class MeetingShareContent
    implements IShareContentProvider
{
    final MeetingWebViewActivity activity;
    final String description;
    final String imageUrl;
    final String shareUrl;
    final String title;

    MeetingShareContent(MeetingWebViewActivity activity, String description, String shareUrl, String title, String imageUrl)
    {
        super();
        this.activity = activity;
        this.description = description;
        this.shareUrl = shareUrl;
        this.title = title;
        this.imageUrl = imageUrl;
    }

    @Override
    public String copy()
    {
        return shareUrl;
    }

    @Override
    public ShareModel getQQShareModel()
    {
        ShareModel sharemodel = new ShareModel();
        sharemodel.setTitle(title);
        if (!TextUtils.isEmpty(description))
        {
            String s = description;
            // Math.min keeps substring in range: a 200-character description keeps characters 0 to
            // 139, while a 50-character one is kept whole.
            sharemodel.setDescription(s.substring(0, Math.min(s.length(), 140)));
        }
        sharemodel.setShareUrl(shareUrl);
        sharemodel.setImageUri(imageUrl);
        return sharemodel;
    }

    @Override
    public ShareModel getQzoneShareModel()
    {
        ShareModel sharemodel = new ShareModel();
        sharemodel.setTitle(title);
        if (!TextUtils.isEmpty(description))
        {
            String s = description;
            sharemodel.setDescription(s.substring(0, Math.min(s.length(), 140)));
        }
        sharemodel.setShareUrl(shareUrl);
        sharemodel.setImageUri(imageUrl);
        return sharemodel;
    }

    @Override
    public ShareModel getWeChatShareModel()
    {
        ShareModel sharemodel = new ShareModel();
        sharemodel.setTitle(title);
        if (!TextUtils.isEmpty(description))
        {
            String s = description;
            sharemodel.setDescription(s.substring(0, Math.min(s.length(), 140)));
        }
        sharemodel.setShareUrl(shareUrl);
        sharemodel.setImageUri(imageUrl);
        return sharemodel;
    }

    @Override
    public ShareModel getWeiboShareModel()
    {
        ShareModel sharemodel = new ShareModel();
        // The two parts are joined with no separator, and a null description becomes the text
        // "null" through StringBuilder.
        sharemodel.setText((new StringBuilder()).append(description).append(shareUrl).toString());
        sharemodel.setTitle(title);
        if (!TextUtils.isEmpty(description))
        {
            String s = description;
            sharemodel.setDescription(s.substring(0, Math.min(s.length(), 140)));
        }
        // No share URL is set for Weibo; the link travels only inside the text.
        sharemodel.setImageUri(imageUrl);
        return sharemodel;
    }

}
