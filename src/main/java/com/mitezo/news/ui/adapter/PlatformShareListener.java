/*
 * Reacts to the user picking a share channel. It closes the adapter's share dialog, then has a new
 * ShareManager share the post to that channel, with the content supplied by a
 * PostShareContentProvider bound to this listener.
 */
package com.mitezo.news.ui.adapter;

import com.mitezo.news.api.ShareChannel;
import com.mitezo.news.data.model.group.PostDetail;
import com.mitezo.news.manager.ShareManager;
import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.ui.protocol.OnPlatformClickListener;

class PlatformShareListener implements OnPlatformClickListener {
        final PostListAdapter host;
        final PostDetail post;

        PlatformShareListener(PostListAdapter host, PostDetail post) {
            this.host = host;
            this.post = post;
        }

        @Override
        public void onPlatformClick(ShareChannel channel) {
            host.shareDialog.dismiss();

            // The adapter's context must be a BaseActivity here, or this cast throws.
            ShareManager manager = new ShareManager((BaseActivity) host.context);
            manager.setContentProvider(new PostShareContentProvider(this));
            manager.share(channel);
        }
    }
