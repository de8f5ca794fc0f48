/*
 * Connects a StoreDetailActivity to its inflated views. The constructor finds each required view
 * by id, stores it in the activity's field and gives the four clickable views their own listener
 * instances. unbind reverses this: it nulls every field, removes the listeners and marks the
 * binding as cleared, so it can run only once.
 */
package com.mitezo.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.news.ui.view.ObservableScrollView;
import com.mitezo.news.ui.view.PageBottomBar;
import com.mitezo.news.ui.widget.NoScrollGridView;
import com.mitezo.news.ui.widget.NoScrollListView;
import com.mitezo.news.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class StoreDetailActivity_ViewBinding<T extends StoreDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks a cleared binding.
   */
  protected T target;

  /**
   * The four click views are kept here so unbind can detach their listeners even after the
   * activity's fields are nulled.
   */
  private View commentMoreView;
  private View mapView;
  private View callView;
  private View backView;

  @UiThread
  public StoreDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or has the wrong view type; the
    // quoted text names the field or method in that error.
    target.coverImg = Utils.findRequiredViewAsType(source, R.id.coverImg, "field 'coverImg'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", TextView.class);
    target.storeTv = Utils.findRequiredViewAsType(source, R.id.storeTv, "field 'storeTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.moneyTv, "field 'moneyTv'", TextView.class);
    target.tagflowgLayout = Utils.findRequiredViewAsType(source, R.id.tagflowg_layout, "field 'tagflowgLayout'", TagFlowLayout.class);
    target.detailAddressTv = Utils.findRequiredViewAsType(source, R.id.detail_addressTv, "field 'detailAddressTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.imagesGridView = Utils.findRequiredViewAsType(source, R.id.grid_images, "field 'imagesGridView'", NoScrollGridView.class);
    target.strategyListView = Utils.findRequiredViewAsType(source, R.id.list_strage, "field 'strategyListView'", NoScrollListView.class);
    target.commentListView = Utils.findRequiredViewAsType(source, R.id.list_comment, "field 'commentListView'", NoScrollListView.class);
    target.storeImgLayout = Utils.findRequiredView(source, R.id.story_layout_images, "field 'storeImgLayout'");
    target.storeStrageLayout = Utils.findRequiredView(source, R.id.story_layout_strage, "field 'storeStrageLayout'");
    target.commentLayout = Utils.findRequiredView(source, R.id.commentLayout, "field 'commentLayout'");
    target.commentendLayout = Utils.findRequiredView(source, R.id.commentendLayout, "field 'commentendLayout'");
    // This view is both a bound field and a click target, so it is stored in the activity field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.commentendLayout_more, "field 'commentendLayout_more' and method 'onClick'");
    target.commentendLayout_more = view;
    commentMoreView = view;
    // Each listener is created from this binding and the target activity.
    view.setOnClickListener(new StoreDetailTapListener(this,target));

    target.mUserName = Utils.findRequiredViewAsType(source, R.id.mUserName, "field 'mUserName'", TextView.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", ImageView.class);
    target.mPageBottomBar = Utils.findRequiredViewAsType(source, R.id.mPageBottomBar, "field 'mPageBottomBar'", PageBottomBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
    target.ll_empty = Utils.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
    // These views are only click targets, so they are kept here without an activity field.
    view = Utils.findRequiredView(source, R.id.story_layout, "method 'onClick'");
    mapView = view;
    view.setOnClickListener(new StoreDetailDebounceListener(this,target));

    view = Utils.findRequiredView(source, R.id.phone_layout, "method 'onClick'");
    callView = view;
    view.setOnClickListener(new StoreDetailDebouncedClickListener(this,target));

    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new StoreDetailViewClickListener(this,target));

  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding its views after unbind.
    target.coverImg = null;
    target.titleTv = null;
    target.addressTv = null;
    target.storeTv = null;
    target.moneyTv = null;
    target.tagflowgLayout = null;
    target.detailAddressTv = null;
    target.phoneTv = null;
    target.timeTv = null;
    target.imagesGridView = null;
    target.strategyListView = null;
    target.commentListView = null;
    target.storeImgLayout = null;
    target.storeStrageLayout = null;
    target.commentLayout = null;
    target.commentendLayout = null;
    target.commentendLayout_more = null;
    target.mUserName = null;
    target.userImg = null;
    target.mPageBottomBar = null;
    target.scrollView = null;
    target.ll_empty = null;

    // Each listener is removed before the view reference is dropped, so the views stop calling
    // into the activity.
    commentMoreView.setOnClickListener(null);
    commentMoreView = null;
    mapView.setOnClickListener(null);
    mapView = null;
    callView.setOnClickListener(null);
    callView = null;
    backView.setOnClickListener(null);
    backView = null;

    // Cleared last, so the guard above applies only once every field and listener has been
    // released.
    this.target = null;
  }
}
