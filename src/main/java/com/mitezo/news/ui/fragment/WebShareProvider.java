/*
 * Builds share models from a description, url, title and image URI fixed at construction. The
 * first three builders fill identical fields. getWeiboShareModel instead puts the description
 * followed by the url into the text and sets no share URL.
 */
package com.mitezo.news.ui.fragment;

import android.text.TextUtils;

import cn.markmjw.platform.ShareModel;

import com.mitezo.news.data.model.provider.IShareContentProvider;

class WebShareProvider implements IShareContentProvider {
  final String desc;

  final String url;

  final String title;

  final String imageUri;

  final MediaWebViewFragment fragment;

  WebShareProvider(MediaWebViewFragment self, String desc, String url, String title, String imageUri) {
    this.fragment = self;
    this.desc = desc;
    this.url = url;
    this.title = title;
    this.imageUri = imageUri;
  }

  @Override
  public String copy() {
    // The copy action yields only the url.
    return url;
  }

  @Override
  public ShareModel getQQShareModel() {
    ShareModel mShareModel = new ShareModel();
    mShareModel.setTitle(title);
    // A null or empty desc leaves the description unset; a longer one keeps its first 140
    // characters, so 300 characters become characters 0 to 139.
    if (!TextUtils.isEmpty(desc)) {
      mShareModel.setDescription(desc.substring(0, Math.min(desc.length(), 140)));
    }
    mShareModel.setShareUrl(url);
    mShareModel.setImageUri(imageUri);
    return mShareModel;
  }

  @Override
  public ShareModel getQzoneShareModel() {
    ShareModel mShareModel = new ShareModel();
    mShareModel.setTitle(title);
    if (!TextUtils.isEmpty(desc)) {
      mShareModel.setDescription(desc.substring(0, Math.min(desc.length(), 140)));
    }
    mShareModel.setShareUrl(url);
    mShareModel.setImageUri(imageUri);
    return mShareModel;
  }

  @Override
  public ShareModel getWeChatShareModel() {
    ShareModel mShareModel = new ShareModel();
    mShareModel.setTitle(title);
    if (!TextUtils.isEmpty(desc)) {
      mShareModel.setDescription(desc.substring(0, Math.min(desc.length(), 140)));
    }
    mShareModel.setShareUrl(url);
    mShareModel.setImageUri(imageUri);
    return mShareModel;
  }

  @Override
  public ShareModel getWeiboShareModel() {
    ShareModel mShareModel = new ShareModel();
    // Concatenated with no separator between description and url.
    mShareModel.setText(desc + url);
    mShareModel.setTitle(title);
    if (!TextUtils.isEmpty(desc)) {
      mShareModel.setDescription(desc.substring(0, Math.min(desc.length(), 140)));
    }
    mShareModel.setImageUri(imageUri);
    return mShareModel;
  }
}
