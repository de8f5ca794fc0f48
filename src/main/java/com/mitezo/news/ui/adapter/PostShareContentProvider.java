/*
 * Supplies share content for one post, read through the PlatformShareListener that created it. The
 * copy action yields the post's share address, and each platform gets its own ShareModel built
 * from the post's title, content, share address and first image. Weibo puts title and address
 * together in the text field and sets no separate share address, while Qzone, QQ and WeChat set
 * the address as its own field.
 */
package com.mitezo.news.ui.adapter;

import android.text.TextUtils;

import cn.markmjw.platform.ShareModel;

import com.mitezo.news.data.model.provider.IShareContentProvider;

class PostShareContentProvider implements IShareContentProvider {
            final PlatformShareListener host;
    
            PostShareContentProvider(PlatformShareListener host) {
                this.host = host;
            }
    
            @Override
            public String copy() {
                return host.post.share_url;
            }
    
            @Override
            public ShareModel getWeiboShareModel() {
                ShareModel model = new ShareModel();
                // Title and address are joined with no separator between them.
                model.setText(host.post.title + host.post.share_url);
                model.setTitle(host.post.title);
                if (!TextUtils.isEmpty(host.post.content)) {
                    // Descriptions keep at most the first 140 characters: a 200-character body
                    // becomes its first 140, and a 50-character body stays whole. An empty or null
                    // body leaves the description unset.
                    model.setDescription(host.post.content.substring(0, Math.min(host.post.content.length(), 140)));
                }
                // Reads the first image entry; PostShareClickListener pads an empty or null list
                // with one entry before it opens the share dialog.
                model.setImageUri(host.post.image.get(0).image);
                return model;
            }
    
            @Override
            public ShareModel getQzoneShareModel() {
                ShareModel model = new ShareModel();
                model.setTitle(host.post.title);
                if (!TextUtils.isEmpty(host.post.content)) {
                    model.setDescription(host.post.content.substring(0, Math.min(host.post.content.length(), 140)));
                }
                model.setShareUrl(host.post.share_url);
                model.setImageUri(host.post.image.get(0).image);
                return model;
            }
    
            @Override
            public ShareModel getQQShareModel() {
               ShareModel model = new ShareModel();
               model.setTitle(host.post.title);
               if (!TextUtils.isEmpty(host.post.content)) {
                    model.setDescription(host.post.content.substring(0, Math.min(host.post.content.length(), 140)));
                }
               model.setShareUrl(host.post.share_url);
               model.setImageUri(host.post.image.get(0).image);
               return model;
            }
    
            @Override
            public ShareModel getWeChatShareModel() {
                      ShareModel model = new ShareModel();
                      model.setTitle(host.post.title);
                      if (!TextUtils.isEmpty(host.post.content)) {
                          model.setDescription(host.post.content.substring(0, Math.min(host.post.content.length(), 140)));
                      }
                      model.setShareUrl(host.post.share_url);
                      model.setImageUri(host.post.image.get(0).image);
                return model;
            }
        }
