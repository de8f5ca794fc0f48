/*
 * Handles a choice of share platform for the politics detail screen. It holds the title,
 * description, URL and image chosen when it was created. On a click it closes the activity's share
 * dialog and runs a new ShareManager, whose content provider reads those values back from this
 * listener.
 */
package com.mitezo.news.ui.politics;

import com.mitezo.news.api.ShareChannel;
import com.mitezo.news.manager.ShareManager;
import com.mitezo.news.ui.protocol.OnPlatformClickListener;

class PlatformShareListener implements OnPlatformClickListener {
  final PoliticsDetailActivity activity;

  final String description;

  final String shareUrl;

  final String title;

  final String imageUri;

  PlatformShareListener(final PoliticsDetailActivity activity, final String description, final String shareUrl, final String title, final String imageUri) {
    this.activity = activity;
    this.description = description;
    this.shareUrl = shareUrl;
    this.title = title;
    this.imageUri = imageUri;
  }

  @Override
  public void onPlatformClick(ShareChannel channel) {
    // The dialog is dismissed before sharing starts, whether or not the share succeeds.
    activity.shareDialog.dismiss();
    ShareManager manager = new ShareManager(activity);
    // The provider reads this listener's fields when the share is built.
    manager.setContentProvider(new PoliticsShareContentProvider(PlatformShareListener.this));
    manager.share(channel);
  }
}
