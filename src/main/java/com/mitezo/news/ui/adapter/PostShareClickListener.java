/*
 * Handles the share button of a post. A post whose ops flag is false gets a short toast and no
 * dialog; otherwise the share dialog opens for the post.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;
import android.widget.Toast;

import com.mitezo.news.data.model.group.MultipleImage;
import com.mitezo.news.data.model.group.PostDetail;

import java.util.ArrayList;
import java.util.List;

class PostShareClickListener implements View.OnClickListener {
        final PostListAdapter host;
        final PostDetail post;

        PostShareClickListener(PostListAdapter host, PostDetail post) {
            this.host = host;
            this.post = post;
        }

        @Override
        public void onClick(View v) {
            if (!post.ops) {
                Toast.makeText(host.context, "您的帖子还未通过审核，不能分享", Toast.LENGTH_SHORT).show();
                return;
            }
            List<MultipleImage> imageList = post.image;
            // A null or empty image list is replaced with one entry whose address is an empty
            // string, so share models that read the first image find an element; this changes the
            // post object itself.
            if (imageList == null || imageList.size() == 0) {
                post.image = new ArrayList<MultipleImage>();
                MultipleImage image = new MultipleImage();
                image.image = "";
                post.image.add(image);
            }
            host.showShareDialog(post);
        }
    }
