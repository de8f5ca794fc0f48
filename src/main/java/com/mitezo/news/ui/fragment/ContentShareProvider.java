/*
 * Builds share models from a ShareClickListener's url, title, content and imageUrl fields. The
 * first three builders fill identical fields. getWeiboShareModel instead puts the title followed
 * by the url into the text and sets no share URL.
 */
package com.mitezo.news.ui.fragment;

import android.text.TextUtils;

import cn.markmjw.platform.ShareModel;

import com.mitezo.news.data.model.provider.IShareContentProvider;

class ContentShareProvider implements IShareContentProvider {
  final ShareClickListener content;

  ContentShareProvider(ShareClickListener content) {
    this.content = content;
  }

  /**
   * The copy action yields only the link.
   */
  public String copy() {
    return content.url;
  }

  public ShareModel getQQShareModel() {
    ShareModel mShareModel = new ShareModel();
    // The title comes from the listener's content field; the description, taken from its title
    // field, is cut to at most 140 characters. A 200-character title keeps characters 0 to 139,
    // and a 50-character one stays whole.
    mShareModel.setTitle(content.content);
    // A null or empty title leaves the description unset.
    if (!TextUtils.isEmpty(content.title)) {
      mShareModel.setDescription(content.title.substring(0, Math.min(content.title.length(), 140)));
    }
    mShareModel.setShareUrl(content.url);
    mShareModel.setImageUri(content.imageUrl);
    return mShareModel;
  }

  public ShareModel getQzoneShareModel() {
    ShareModel mShareModel = new ShareModel();
    mShareModel.setTitle(content.content);
    if (!TextUtils.isEmpty(content.title)) {
      mShareModel.setDescription(content.title.substring(0, Math.min(content.title.length(), 140)));
    }
    mShareModel.setShareUrl(content.url);
    mShareModel.setImageUri(content.imageUrl);
    return mShareModel;
  }

  public ShareModel getWeChatShareModel() {
    ShareModel mShareModel = new ShareModel();
    mShareModel.setTitle(content.content);
    if (!TextUtils.isEmpty(content.title)) {
      mShareModel.setDescription(content.title.substring(0, Math.min(content.title.length(), 140)));
    }
    mShareModel.setShareUrl(content.url);
    mShareModel.setImageUri(content.imageUrl);
    return mShareModel;
  }

  public ShareModel getWeiboShareModel() {
    ShareModel mShareModel = new ShareModel();
    // Plain concatenation with no separator between title and url.
    mShareModel.setText(content.title + content.url);
    mShareModel.setTitle(content.content);
    if (!TextUtils.isEmpty(content.title)) {
      mShareModel.setDescription(content.title.substring(0, Math.min(content.title.length(), 140)));
    }
    mShareModel.setImageUri(content.imageUrl);
    return mShareModel;
  }
}
