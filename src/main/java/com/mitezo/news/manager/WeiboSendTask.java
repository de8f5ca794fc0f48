/*
 * Runs on the UI thread after the image download. It hides the loading indicator and sends the
 * model through WeiboManager; the model's image uri may now point to the cached local file.
 */
package com.mitezo.news.manager;

import cn.markmjw.platform.WeiboManager;

class WeiboSendTask implements Runnable {
  final ShareImageDownloadTask downloadTask;

  WeiboSendTask(ShareImageDownloadTask downloadTask) {
    this.downloadTask = downloadTask;
  }

  @Override public void run() {
    downloadTask.listener.shareManager.activity.hideLoading();
    WeiboManager.getInstance(downloadTask.listener.shareManager.activity)
        .sendMessage(downloadTask.listener.shareManager.activity, downloadTask.listener.model);
  }
}
