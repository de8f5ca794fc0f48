/*
 * Receives Dexter's answer to the storage permission request for a WeChat share. On grant it
 * starts a new thread running WechatThumbnailTask, which later reads imageUri, model and shareType
 * from this listener. On denial it only shows a toast. When a rationale is due, it continues the
 * request without showing one.
 */
package com.mitezo.news.manager;

import android.widget.Toast;

import cn.markmjw.platform.ShareModel;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

class WechatPermissionListener implements PermissionListener {
  final ShareManager shareManager;
  final String imageUri;
  final ShareModel model;
  /**
   * 0 sends to a friend and 1 to the timeline; WechatShareTask sends nothing for any other value.
   */
  final int shareType;

  WechatPermissionListener(ShareManager shareManager, String imageUri,
      ShareModel model, int shareType) {
    this.shareManager = shareManager;
    this.imageUri = imageUri;
    this.model = model;
    this.shareType = shareType;
  }

  @Override public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
    new Thread(new WechatThumbnailTask(this)).start();
  }

  @Override public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
    Toast.makeText(shareManager.activity, "没有开启权限，无发使用分享功能", Toast.LENGTH_SHORT)
        .show();
  }

  @Override public void onPermissionRationaleShouldBeShown(
      PermissionRequest permissionRequest, PermissionToken permissionToken) {
    permissionToken.continuePermissionRequest();
  }
}
