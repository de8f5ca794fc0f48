/*
 * Binds ZhiboContentImagesView's annotated fields to views found under a root view, and clears
 * them again on unbind. The constructor looks up each id with findRequiredViewAsType, which throws
 * if a view is missing or of the wrong type; the quoted field name goes into that error message.
 * unbind nulls every bound field and the target.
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

import com.mitezo.news.R;
import com.mitezo.news.ui.widget.LinearLayoutGridView;

public class ZhiboContentImagesView_ViewBinding<T extends ZhiboContentImagesView> implements Unbinder {
  /**
   * Non-null from construction until the first unbind, and used as the marker for whether unbind
   * has already run.
   */
  protected T target;

  /**
   * Marked to run on the UI thread. ButterKnife.bind in the view's initViews creates it.
   */
  @UiThread
  public ZhiboContentImagesView_ViewBinding(T t, View view) {
    this.target = t;
    t.mSingleLayout = Utils.findRequiredViewAsType(view, R.id.single_image_layout, "field 'mSingleLayout'", RelativeLayout.class);
    t.mSingleImage = Utils.findRequiredViewAsType(view, R.id.single_image, "field 'mSingleImage'", ImageView.class);
    t.mPlayIcon = Utils.findRequiredViewAsType(view, R.id.iv_play, "field 'mPlayIcon'", ImageView.class);
    t.mTwoImagesLayout = Utils.findRequiredViewAsType(view, R.id.ll_two_images, "field 'mTwoImagesLayout'", LinearLayout.class);
    t.mImage1 = Utils.findRequiredViewAsType(view, R.id.image1, "field 'mImage1'", ImageView.class);
    t.mImage2 = Utils.findRequiredViewAsType(view, R.id.image2, "field 'mImage2'", ImageView.class);
    t.mFourImagesLayout = Utils.findRequiredViewAsType(view, R.id.ll_four_images, "field 'mFourImagesLayout'", LinearLayout.class);
    t.mImage41 = Utils.findRequiredViewAsType(view, R.id.image41, "field 'mImage41'", ImageView.class);
    t.mImage42 = Utils.findRequiredViewAsType(view, R.id.image42, "field 'mImage42'", ImageView.class);
    t.mImage43 = Utils.findRequiredViewAsType(view, R.id.image43, "field 'mImage43'", ImageView.class);
    t.mImage44 = Utils.findRequiredViewAsType(view, R.id.image44, "field 'mImage44'", ImageView.class);
    t.mScrollGridView = Utils.findRequiredViewAsType(view, R.id.scroll_grid_view, "field 'mScrollGridView'", LinearLayoutGridView.class);
  }

  @Override // butterknife.Unbinder
  @CallSuper
  public void unbind() {
    T t = this.target;
    if (t != null) {
      t.mSingleLayout = null;
      t.mSingleImage = null;
      t.mPlayIcon = null;
      t.mTwoImagesLayout = null;
      t.mImage1 = null;
      t.mImage2 = null;
      t.mFourImagesLayout = null;
      t.mImage41 = null;
      t.mImage42 = null;
      t.mImage43 = null;
      t.mImage44 = null;
      t.mScrollGridView = null;
      // With the target cleared, a second unbind skips this branch and throws
      // IllegalStateException.
      this.target = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
