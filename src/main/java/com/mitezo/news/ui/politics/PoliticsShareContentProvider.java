/*
 * Builds the share content for each platform from the values held in a PlatformShareListener. The
 * QQ, Qzone and WeChat models are identical: title, a description cut to 140 characters, URL and
 * image. Weibo gets a combined text field instead of a URL, and copy returns the bare URL.
 */
package com.mitezo.news.ui.politics;

import android.text.TextUtils;

import cn.markmjw.platform.ShareModel;

import com.mitezo.news.data.model.provider.IShareContentProvider;

class PoliticsShareContentProvider implements IShareContentProvider {
  final PlatformShareListener listener;

  PoliticsShareContentProvider(final PlatformShareListener listener) {
    this.listener = listener;
  }

  @Override
  public String copy() {
    // Copying puts only the share URL on the clipboard, without title or description.
    return listener.shareUrl;
  }

  @Override
  public ShareModel getQQShareModel() {
    ShareModel model=new ShareModel();
    model.setTitle(listener.title);
    if(!TextUtils.isEmpty(listener.description)) {
      // Descriptions longer than 140 characters are cut, so a 200-character text keeps its first
      // 140 and a 90-character text is kept whole. An empty or null description leaves the model's
      // description unset.
      model.setDescription(listener.description.substring(0, Math.min(listener.description.length(), 140)));
    }
    model.setShareUrl(listener.shareUrl);
    model.setImageUri(listener.imageUri);
    return model;
  }

  @Override
  public ShareModel getQzoneShareModel() {
    ShareModel model=new ShareModel();
    model.setTitle(listener.title);
    if(!TextUtils.isEmpty(listener.description)) {
      model.setDescription(listener.description.substring(0, Math.min(listener.description.length(), 140)));
    }
    model.setShareUrl(listener.shareUrl);
    model.setImageUri(listener.imageUri);
    return model;
  }

  @Override
  public ShareModel getWeChatShareModel() {
    ShareModel model=new ShareModel();
    model.setTitle(listener.title);
    if(!TextUtils.isEmpty(listener.description)) {
      model.setDescription(listener.description.substring(0, Math.min(listener.description.length(), 140)));
    }
    model.setShareUrl(listener.shareUrl);
    model.setImageUri(listener.imageUri);
    return model;
  }

  @Override
  public ShareModel getWeiboShareModel() {
    ShareModel model=new ShareModel();
    // Weibo receives the description directly followed by the URL, with no separator, and no
    // separate share URL is set.
    model.setText(listener.description+listener.shareUrl);
    model.setTitle(listener.title);
    if(!TextUtils.isEmpty(listener.description)) {
      model.setDescription(listener.description.substring(0, Math.min(listener.description.length(), 140)));
    }
    model.setImageUri(listener.imageUri);
    return model;
  }
}
