package com.mitezo.news.ui;

import com.bumptech.glide.Glide;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

/**
 * 存储权限通过后，用 Glide 取出第 index 张图片，交给 BitmapSaveTarget 保存到本地
 */
class ImageSaveHolder implements PermissionListener {
    final ImagePageActivity owner;
    final int index;

    ImageSaveHolder(ImagePageActivity owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        String url = owner.images.get(index).image;
        Glide.with(owner).asBitmap().load(url).into(new BitmapSaveTarget(this));
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
