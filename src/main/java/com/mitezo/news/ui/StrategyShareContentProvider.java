package com.mitezo.news.ui;

import android.text.TextUtils;

import cn.markmjw.platform.ShareModel;

import com.mitezo.news.data.model.provider.IShareContentProvider;

/**
 * Builds share content from the strategy page's current newsDetail, which must already be loaded.
 */
class StrategyShareContentProvider implements IShareContentProvider {
    final StrategyPageActivity activity;

    StrategyShareContentProvider(StrategyPageActivity activity) {
        this.activity=activity;
    }

    @Override
    public String copy() {
        return activity.newsDetail.share_url;
    }

    @Override
    public ShareModel getQQShareModel() {
        ShareModel model = new ShareModel();
        model.setTitle(activity.newsDetail.title);
        if(TextUtils.isEmpty(activity.newsDetail.desc)==false)
            model.setDescription(activity.newsDetail.desc.substring(0, Math.min(activity.newsDetail.desc.length(), 140)));

        model.setShareUrl(activity.newsDetail.share_url);
        model.setImageUri(activity.newsDetail.image);
        return model;
    }

    @Override
    public ShareModel getQzoneShareModel() {
        ShareModel model = new ShareModel();
        model.setTitle(activity.newsDetail.title);
        if(TextUtils.isEmpty(activity.newsDetail.desc)==false)
            model.setDescription(activity.newsDetail.desc.substring(0, Math.min(activity.newsDetail.desc.length(), 140)));

        model.setShareUrl(activity.newsDetail.share_url);
        model.setImageUri(activity.newsDetail.image);
        return model;

    }

    @Override
    public ShareModel getWeChatShareModel() {
        ShareModel model = new ShareModel();
        model.setTitle(activity.newsDetail.title);
        if(TextUtils.isEmpty(activity.newsDetail.desc)==false)
            model.setDescription(activity.newsDetail.desc.substring(0, Math.min(activity.newsDetail.desc.length(), 140)));

        model.setShareUrl(activity.newsDetail.share_url);
        model.setImageUri(activity.newsDetail.image);
        return model;
    }

    @Override
    public ShareModel getWeiboShareModel() {
        ShareModel model = new ShareModel();
        // Weibo puts the description and link together in the text. A null desc becomes the
        // literal "null".
        model.setText(activity.newsDetail.desc + activity.newsDetail.share_url);
        model.setTitle(activity.newsDetail.title);
        if(TextUtils.isEmpty(activity.newsDetail.desc)==false)
            model.setDescription(activity.newsDetail.desc.substring(0, Math.min(activity.newsDetail.desc.length(), 140)));
        model.setImageUri(activity.newsDetail.image);
        return model;
    }

}
