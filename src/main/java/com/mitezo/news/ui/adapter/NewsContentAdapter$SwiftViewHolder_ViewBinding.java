/*
 * Binds the view fields of a SwiftViewHolder to views in its inflated layout, and clears them
 * again. ButterKnife.bind in SwiftViewHolder's constructor reaches this constructor, which looks
 * up each required view by id, casts it and stores it on the holder. unbind nulls those same
 * fields and then drops the target, so the binding can be cleared only once.
 */
package com.mitezo.news.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.news.R;
import com.mitezo.news.ui.widget.NoScrollGridView;
import com.mitezo.news.ui.widget.VerticalViewPager;

/**
 * Holds the holder being bound until unbind runs. A null target marks the binding as cleared.
 */
public class NewsContentAdapter$SwiftViewHolder_ViewBinding<T extends NewsContentAdapter.SwiftViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewsContentAdapter$SwiftViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type. The quoted field name
    // goes into that error message.
    target.mVerticalPager = Utils.findRequiredViewAsType(source, R.id.vertical_pager, "field 'mVerticalPager'", VerticalViewPager.class);
    target.gridImage = Utils.findRequiredViewAsType(source, R.id.grid_image, "field 'gridImage'", NoScrollGridView.class);
    target.gridText = Utils.findRequiredViewAsType(source, R.id.grid_text, "field 'gridText'", NoScrollGridView.class);
    target.ivAdImage1 = Utils.findRequiredViewAsType(source, R.id.adIv1, "field 'ivAdImage1'", ImageView.class);
    target.tvAdTitle1 = Utils.findRequiredViewAsType(source, R.id.ad_title1, "field 'tvAdTitle1'", TextView.class);
    target.ivAdImage2 = Utils.findRequiredViewAsType(source, R.id.adIv2, "field 'ivAdImage2'", ImageView.class);
    target.tvAdTitle2 = Utils.findRequiredViewAsType(source, R.id.ad_title2, "field 'tvAdTitle2'", TextView.class);
    target.adLayout1 = Utils.findRequiredViewAsType(source, R.id.ad_layout1, "field 'adLayout1'", RelativeLayout.class);
    target.adLayout2 = Utils.findRequiredViewAsType(source, R.id.ad_layout2, "field 'adLayout2'", RelativeLayout.class);
    target.adAllLayout = Utils.findRequiredViewAsType(source, R.id.ad_all_layout, "field 'adAllLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVerticalPager = null;
    target.gridImage = null;
    target.gridText = null;
    target.ivAdImage1 = null;
    target.tvAdTitle1 = null;
    target.ivAdImage2 = null;
    target.tvAdTitle2 = null;
    target.adLayout1 = null;
    target.adLayout2 = null;
    target.adAllLayout = null;

    // Clearing target last is what makes any later unbind call fail.
    this.target = null;
  }
}
