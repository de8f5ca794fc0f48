/*
 * Builds the share payload for each social platform from the current state of the activity
 * reachable through the owner listener. Each builder creates a fresh ShareModel and sets the
 * user's nickname as the title and the user's image as the image. When the activity's fragment
 * list exists, the introduction from its second fragment becomes the description. The QQ, Qzone
 * and WeChat models carry the share URL as the link, while the Weibo model places it in the text
 * instead; copy returns that same URL.
 */
package com.mitezo.news.ui;

import android.text.TextUtils;

import cn.markmjw.platform.ShareModel;

import com.mitezo.news.data.model.provider.IShareContentProvider;
import com.mitezo.news.ui.fragment.UserIntroFragment;

class ShareContentProviderImpl implements IShareContentProvider {
    /**
     * Every call reads the activity's user, shareUrl and mFragments afresh, so each model reflects
     * the state at the time it is requested.
     */
    final PlatformClickListener owner;

    ShareContentProviderImpl(PlatformClickListener owner) {
        this.owner = owner;
    }

    @Override
    public String copy() {
        return owner.activity.shareUrl;
    }

    @Override
    public ShareModel getQQShareModel() {
        ShareModel content = new ShareModel();
        content.setTitle(owner.activity.user.nickname);
        if (null != owner.activity.mFragments) {
            // Requires the element at index 1 of mFragments to be a UserIntroFragment; any other
            // type there throws ClassCastException.
            String introduce = ((UserIntroFragment) owner.activity.mFragments.get(1)).getIntroduce();
            // A null or empty introduction leaves the description unset rather than setting a
            // blank one.
            if (!TextUtils.isEmpty(introduce)) {
                content.setDescription(introduce);
            }
        }

        content.setShareUrl(owner.activity.shareUrl);
        content.setImageUri(owner.activity.user.image);

        return content;
    }

    @Override
    public ShareModel getQzoneShareModel() {
        ShareModel content = new ShareModel();
        content.setTitle(owner.activity.user.nickname);
        if (null != owner.activity.mFragments) {
            String introduce = ((UserIntroFragment) owner.activity.mFragments.get(1)).getIntroduce();
            if (!TextUtils.isEmpty(introduce)) {
                content.setDescription(introduce);
            }
        }

        content.setShareUrl(owner.activity.shareUrl);
        content.setImageUri(owner.activity.user.image);

        return content;
    }

    @Override
    public ShareModel getWeChatShareModel() {
        ShareModel content = new ShareModel();
        content.setTitle(owner.activity.user.nickname);
        if (null != owner.activity.mFragments) {
            String introduce = ((UserIntroFragment) owner.activity.mFragments.get(1)).getIntroduce();
            if (!TextUtils.isEmpty(introduce)) {
                content.setDescription(introduce);
            }
        }

        content.setShareUrl(owner.activity.shareUrl);
        content.setImageUri(owner.activity.user.image);

        return content;
    }

    @Override
    public ShareModel getWeiboShareModel() {
        ShareModel content = new ShareModel();
        // Weibo gets the share URL as its text and never calls setShareUrl, unlike the other three
        // builders.
        content.setText(owner.activity.shareUrl);
        content.setTitle(owner.activity.user.nickname);
        if (null != owner.activity.mFragments) {
            String introduce = ((UserIntroFragment) owner.activity.mFragments.get(1)).getIntroduce();
            if (!TextUtils.isEmpty(introduce)) {
                content.setDescription(introduce);
            }
        }
        content.setImageUri(owner.activity.user.image);

        return content;
    }
}
