/*
 * Sends content to QQ, Qzone, Weibo, WeChat friends or WeChat timeline, or copies it to the
 * clipboard. The share models come from a content provider that must be set beforehand; with no
 * provider, share does nothing. Each platform path first checks that the app is installed and
 * shows a toast if it is not. Weibo and WeChat shares ask for storage permission through Dexter; a
 * listener then starts a thread that loads an image with Glide and posts the actual send back to
 * the UI thread. recordForward separately logs an analytics event and posts the forward to the
 * server.
 */
package com.mitezo.news.manager;

import android.Manifest;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.widget.Toast;

import cn.markmjw.platform.QQManager;
import cn.markmjw.platform.ShareModel;
import cn.markmjw.platform.WechatManager;
import cn.markmjw.platform.WeiboManager;

import com.android.volley.Request;
import com.mitezo.news.MyApplication;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.api.ShareChannel;
import com.mitezo.news.data.model.provider.IShareContentProvider;
import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.ui.protocol.QQUiListener;
import com.mitezo.news.ui.protocol.SampleErrorListener;
import com.mitezo.news.util.ClipboardUtils;
import com.mitezo.news.util.DeviceUtil;
import com.karumi.dexter.Dexter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShareManager {

  /**
   * The permission listeners and share tasks reach this activity to show toasts, get the platform
   * managers and run work on the UI thread.
   */
  BaseActivity activity;

  public ShareManager(BaseActivity activity) {
    this.activity = activity;
  }

  private void shareToWeibo(ShareModel shareModel) {
    if (!DeviceUtil.isAppInstalled(activity, "com.sina.weibo")) {
      Toast.makeText(activity, R.string.weibo_not_installed, Toast.LENGTH_SHORT).show();
      return;
    }
    String imageUri = shareModel.getImageUri();
    if (TextUtils.isEmpty(imageUri)) {
      // Falls back to a fixed common share image when the model has none.
      imageUri = "http://img.news.example/images/common_share.png";
    }

    if (!TextUtils.isEmpty(imageUri)) {
      // The permission check runs on the calling thread. On grant, WeiboPermissionListener
      // downloads the image and sends it from the UI thread.
      Dexter.withActivity(activity)
          .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
          .withListener(new WeiboPermissionListener(this, imageUri, shareModel))
          .withErrorListener(new SampleErrorListener())
          .onSameThread()
          .check();
    } else {
      WeiboManager.getInstance(activity)
          .sendMessage(activity, shareModel);
    }
  }

  /**
   * Package-private so that WechatShareTask can call it once the thumbnail is ready. It sends the
   * title, description, link and the model's thumbnail bitmap.
   */
  final void shareToWechatFriend(ShareModel model) {
    WechatManager.getInstance(activity)
        .sendFriend(model.getTitle(), model.getDescription(), model.getShareUrl(),
            model.getThumbnail());
  }

  final void shareToWechatTimeline(ShareModel model) {
    WechatManager.getInstance(activity)
        .sendTimeLine(model.getTitle(), model.getDescription(), model.getShareUrl(),
            model.getThumbnail());
  }

  private void shareToQzone(ShareModel shareModel) {
    if (!QQManager.isInstalled(activity)) {
      Toast.makeText(activity, R.string.qq_not_installed,
          Toast.LENGTH_SHORT).show();
      return;
    }
    ArrayList<String> imgs = new ArrayList<>();
    // Qzone always receives the fixed common image, whatever image the model holds.
    if (!TextUtils.isEmpty("http://img.news.example/images/common_share.png")) {
      imgs.add("http://img.news.example/images/common_share.png");
    } else {
      imgs.add("http://img.news.example/images/common_share.png");
    }
    QQManager.getInstance(activity)
        .shareToQzoneWithNetWorkImages(activity, shareModel.getTitle(), shareModel.getDescription(),
            shareModel.getShareUrl(), imgs, QQUiListener.getStance());
  }

  private IShareContentProvider contentProvider;

  public void setContentProvider(IShareContentProvider contentProvider) {
    this.contentProvider = contentProvider;
  }

  public void share(ShareChannel shareChannel) {
    if (contentProvider == null) {
      return;
    }
    // Each channel asks the provider for its own model. WECHAT and WECHAT_TIMELINE use the same
    // model and differ only in shareType, 0 or 1.
    switch (shareChannel) {
      case QQ:
        shareToQq(contentProvider.getQQShareModel());
        break;
      case QZONE:
        shareToQzone(contentProvider.getQzoneShareModel());
        break;
      case WEIBO:
        shareToWeibo(contentProvider.getWeiboShareModel());
        break;
      case WECHAT:
        shareToWechat(contentProvider.getWeChatShareModel(), 0);
        break;
      case WECHAT_TIMELINE:
        shareToWechat(contentProvider.getWeChatShareModel(), 1);
        break;
      case OTHER:
        String copy = contentProvider.copy();
        copyToClipboard(copy);
        break;
      default:
        break;
    }
  }

  private void copyToClipboard(String copy) {
    ClipboardUtils.copy(activity, copy);
    Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show();
  }

  private void shareToWechat(ShareModel shareModel, int shareType) {
    if (!WechatManager.getInstance(activity).isInstalled()) {
      Toast.makeText(activity, R.string.wechat_not_installed,
          Toast.LENGTH_SHORT).show();
      return;
    }
    // Only timeline shares (type 1) need the extra support check. Friend shares need just the app
    // installed.
    if (1 == shareType
        && !WechatManager.getInstance(activity).isSupported()) {
      Toast.makeText(activity, R.string.wechat_not_support, Toast.LENGTH_SHORT)
          .show();
      return;
    }
    String imageUri = "http://img.news.example/images/common_share.png";
    if (!TextUtils.isEmpty(imageUri)) {
      // WechatShareTask hides this loading indicator after sending.
      activity.showLoadingRes(R.string.sharing, true);
      Dexter.withActivity(activity)
          .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
          .withListener(
              new WechatPermissionListener(this, imageUri, shareModel,
                  shareType))
          .withErrorListener(new SampleErrorListener())
          .onSameThread()
          .check();
    } else {
      if (shareType == 0) {
        shareToWechatFriend(shareModel);
      } else if (1 == shareType) {
        shareToWechatTimeline(shareModel);
      }
    }
  }

  private void shareToQq(ShareModel shareModel) {
    if (!QQManager.isInstalled(activity)) {
      Toast.makeText(activity, R.string.qq_not_installed,
          Toast.LENGTH_SHORT)
          .show();
      return;
    }
    QQManager qqManager = QQManager.getInstance(activity);
    // Image type 1 shares the model's own image by itself. Any other type sends a link card with
    // the fixed network image.
    if (shareModel.getImageType() != 1) {
      qqManager.shareToQQWithNetworkImage(activity, shareModel.getTitle(),
          shareModel.getDescription(), shareModel.getShareUrl(),
          "http://img.news.example/images/common_share.png", QQUiListener.getStance());
    } else {
      qqManager.shareToQQWithImage(activity, shareModel.getImageUri());
    }
  }

  /**
   * Static so callers can record a forward without a manager instance. The analytics event gets a
   * userid only when a user is logged in, and the server receives the id as cid.
   */
  public static void recordForward(String shareId) {
    ArrayMap<String, String> param = new ArrayMap<>();
    if (LoginManager.getInstance(MyApplication.gContext).isLoggedIn()) {
      param.put("userid", LoginManager.getInstance(MyApplication.gContext).getLoginInfo().user.userid);
    }
    param.put("targetID", shareId);
    com.galnetra.analytics.LocationReporter.onEvent("forward", param, true);


    Map<String, String> params = new HashMap<>();
    params.put("cid", String.valueOf(shareId));
    // On success, ForwardRequest shows the server's message as a toast.
    ForwardRequest request = new ForwardRequest(Request.Method.POST, ApiEndpoints.newsAddShareUrl, "", params);
    request.execute();
  }
}
