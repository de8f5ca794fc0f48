/*
 * Runs on a worker thread. It loads the share image as a bitmap with Glide, shrinks it with
 * WechatManager.zoomOut and stores it as the model's thumbnail, then posts WechatShareTask to the
 * UI thread. If loading fails, the error is printed and the model keeps any thumbnail it already
 * had.
 */
package com.mitezo.news.manager;

import android.graphics.Bitmap;

import cn.markmjw.platform.WechatManager;

import com.bumptech.glide.Glide;
import com.mitezo.news.MyApplication;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

class WechatThumbnailTask implements Runnable {
  final WechatPermissionListener shareListener;

  WechatThumbnailTask(WechatPermissionListener shareListener) {
    this.shareListener = shareListener;
  }

  @Override public void run() {
    Future future = Glide.with(MyApplication.gContext)
        .asBitmap()
        .load(shareListener.imageUri)
        .submit();
    try {
      Bitmap bitmap = (Bitmap) future.get();
      shareListener.model.setThumbnail(bitmap);
    } catch (InterruptedException e) {
      e.printStackTrace();
    } catch (ExecutionException e) {
      e.printStackTrace();
    }
    // With no thumbnail at all, shrinking is skipped and the send goes ahead without one.
    if (shareListener.model.getThumbnail() != null) {
      Bitmap thumbBmp = WechatManager.getInstance(shareListener.shareManager.activity)
          .zoomOut(shareListener.model.getThumbnail());
      shareListener.model.setThumbnail(thumbBmp);
    }
    shareListener.shareManager.activity.runOnUiThread(new WechatShareTask(this));
  }
}
