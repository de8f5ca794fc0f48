/*
 * Binds SplashActivity's image view, splash layout and skip text through required lookups, casting
 * each to its field type. unbind nulls all three fields again. A layout missing any of these ids
 * makes bind throw.
 */
package com.mitezo.news.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493049, "field 'mImageView'");
    target.mImageView = finder.castView(view, 2131493049, "field 'mImageView'");
    view = finder.findRequiredView(source, 2131493047, "field 'mSplashLayout'");
    target.mSplashLayout = finder.castView(view, 2131493047, "field 'mSplashLayout'");
    view = finder.findRequiredView(source, 2131493050, "field 'mJumpADtxt'");
    target.mJumpADtxt = finder.castView(view, 2131493050, "field 'mJumpADtxt'");
  }

  @Override public void unbind(T target) {
    target.mImageView = null;
    target.mSplashLayout = null;
    target.mJumpADtxt = null;
  }
}
