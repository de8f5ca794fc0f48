/*
 * Platform click handler for the web-view share dialog: it dismisses the dialog, then shares to
 * the chosen channel through a new ShareManager. The title, url, content and image url are kept
 * here for ContentShareProvider, which receives this listener.
 */
package com.mitezo.news.ui.fragment;

import com.mitezo.news.api.ShareChannel;
import com.mitezo.news.manager.ShareManager;
import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.ui.protocol.OnPlatformClickListener;

class ShareClickListener implements OnPlatformClickListener {
    final MediaWebViewFragment fragment;
    final String title;
    final String url;
    final String content;
    final String imageUrl;

    ShareClickListener(MediaWebViewFragment pWebViewFragment, String pTitle, String pUrl, String pContent, String pImageUrl) {
        fragment = pWebViewFragment;
        title = pTitle;
        url = pUrl;
        content = pContent;
        imageUrl = pImageUrl;
    }

    @Override
    public void onPlatformClick(ShareChannel channel) {
        fragment.shareDialog.dismiss();

        // The activity is cast to BaseActivity, so the fragment must be hosted by one; a new
        // manager is built for each click.
        ShareManager shareManager = new ShareManager((BaseActivity) fragment.getActivity());
        final ContentShareProvider provider = new ContentShareProvider(this);
        shareManager.setContentProvider(provider);
        shareManager.share(channel);
    }
}
