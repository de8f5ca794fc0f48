/*
 * Butter Knife view binding for ShareContentImagesView. The constructor looks up fifteen child
 * views by id inside the source view and writes each into the matching field of the target:
 * layouts for one, two and four images, the individual image views, a grid, a video player with
 * its play icon and cover, and a vertical layout. unbind reverses this by setting the same fifteen
 * fields to null and dropping the target reference. The binding is single-use: after unbind, a
 * second unbind throws. Construction and unbinding are annotated for the UI thread and must follow
 * that order.
 */
package com.mitezo.news.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.mitezo.news.R;
import com.mitezo.news.ui.widget.LinearLayoutGridView;

public class ShareContentImagesView_ViewBinding<T extends ShareContentImagesView> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the binding as already released.
   */
  protected T target;

  @UiThread
  public ShareContentImagesView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent from source or the view is of
    // another class; the quoted string names the field in that error.
    target.mSingleLayout = Utils.findRequiredViewAsType(source, R.id.single_layout, "field 'mSingleLayout'", RelativeLayout.class);
    target.mSingleImage = Utils.findRequiredViewAsType(source, R.id.single_image, "field 'mSingleImage'", ImageView.class);
    target.mTwoImagesLayout = Utils.findRequiredViewAsType(source, R.id.two_images_layout, "field 'mTwoImagesLayout'", LinearLayout.class);
    target.mImage1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'mImage1'", ImageView.class);
    target.mImage2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'mImage2'", ImageView.class);
    target.mFourImagesLayout = Utils.findRequiredViewAsType(source, R.id.four_images_layout, "field 'mFourImagesLayout'", LinearLayout.class);
    target.mImage41 = Utils.findRequiredViewAsType(source, R.id.image41, "field 'mImage41'", ImageView.class);
    target.mImage42 = Utils.findRequiredViewAsType(source, R.id.image42, "field 'mImage42'", ImageView.class);
    target.mImage43 = Utils.findRequiredViewAsType(source, R.id.image43, "field 'mImage43'", ImageView.class);
    target.mImage44 = Utils.findRequiredViewAsType(source, R.id.image44, "field 'mImage44'", ImageView.class);
    target.mScrollGridView = Utils.findRequiredViewAsType(source, R.id.scroll_grid_view, "field 'mScrollGridView'", LinearLayoutGridView.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", JzvdStd.class);
    target.mPlayIcon = Utils.findRequiredViewAsType(source, R.id.play_icon, "field 'mPlayIcon'", ImageView.class);
    target.mVideoImage = Utils.findRequiredViewAsType(source, R.id.video_image, "field 'mVideoImage'", ImageView.class);
    target.mVerticalLayout = Utils.findRequiredViewAsType(source, R.id.vertical_layout, "field 'mVerticalLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind lands here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSingleLayout = null;
    target.mSingleImage = null;
    target.mTwoImagesLayout = null;
    target.mImage1 = null;
    target.mImage2 = null;
    target.mFourImagesLayout = null;
    target.mImage41 = null;
    target.mImage42 = null;
    target.mImage43 = null;
    target.mImage44 = null;
    target.mScrollGridView = null;
    target.mVideoPlayer = null;
    target.mPlayIcon = null;
    target.mVideoImage = null;
    target.mVerticalLayout = null;

    // Cleared last so the guard above catches any later unbind call.
    this.target = null;
  }
}
