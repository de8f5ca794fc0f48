package com.mitezo.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.news.R;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AboutUsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a missing view makes binding fail instead of leaving a null
    // field.
    target.mContentView = Utils.findRequiredView(source, R.id.about_view_content, "field 'mContentView'");
    target.mAppImage = Utils.findRequiredViewAsType(source, R.id.about_app_image, "field 'mAppImage'", ImageView.class);
    target.mPublishTxt = Utils.findRequiredViewAsType(source, R.id.about_publish, "field 'mPublishTxt'", TextView.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.about_app_name, "field 'mNameTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every bound view so the target holds no views after unbind.
    target.mContentView = null;
    target.mAppImage = null;
    target.mPublishTxt = null;
    target.mNameTxt = null;

    this.target = null;
  }
}
