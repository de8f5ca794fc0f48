/*
 * Runs on the UI thread once the thumbnail is ready. It sends to a WeChat friend for shareType 0
 * or to the timeline for 1, then hides the loading indicator shown by ShareManager, whatever the
 * type.
 */
package com.mitezo.news.manager;

class WechatShareTask implements Runnable {

  final WechatThumbnailTask thumbnailTask;

  WechatShareTask(WechatThumbnailTask thumbnailTask) {
    this.thumbnailTask = thumbnailTask;
  }

  @Override public void run() {
    WechatPermissionListener listener = thumbnailTask.shareListener;
    if (listener.shareType == 0) {
      listener.shareManager.shareToWechatFriend(listener.model);
    } else if (1 == listener.shareType) {
      listener.shareManager.shareToWechatTimeline(listener.model);
    }
    thumbnailTask.shareListener.shareManager.activity.hideLoading();
  }
}
