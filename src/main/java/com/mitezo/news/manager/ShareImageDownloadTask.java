/*
 * Runs on a worker thread to fetch the Weibo share image into Glide's file cache and point the
 * share model at the local file. It then hands the send back to the UI thread through
 * WeiboSendTask. If the download fails, the model keeps its earlier image uri and the send still
 * goes ahead.
 */
package com.mitezo.news.manager;

import com.bumptech.glide.Glide;
import com.mitezo.news.MyApplication;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

class ShareImageDownloadTask implements Runnable {
  final WeiboPermissionListener listener;

  ShareImageDownloadTask(WeiboPermissionListener listener) {
    this.listener = listener;
  }

  @Override public void run() {
    Future future = Glide.with(MyApplication.gContext)
        .asFile()
        .load(listener.imageUri)
        .submit();
    try {
      // future.get() blocks this worker thread until Glide finishes or fails.
      File cacheFile = (File) future.get();
      listener.model.setImageUri(cacheFile.getAbsolutePath());
    } catch (InterruptedException | ExecutionException e) {
    }
    listener.shareManager.activity.runOnUiThread(new WeiboSendTask(this));
  }
}
