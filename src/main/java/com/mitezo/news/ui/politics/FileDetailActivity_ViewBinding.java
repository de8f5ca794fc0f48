/*
 * Butter Knife binding for FileDetailActivity. It fills the four view fields from the layout,
 * installs no click listeners, and nulls the fields again on unbind.
 */
package com.mitezo.news.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.news.R;

public class FileDetailActivity_ViewBinding<T extends FileDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FileDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.departmentName = Utils.findRequiredViewAsType(source, R.id.department_name, "field 'departmentName'", TextView.class);
    target.recyclerRich = Utils.findRequiredViewAsType(source, R.id.recycler_rich, "field 'recyclerRich'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.createTime = null;
    target.departmentName = null;
    target.recyclerRich = null;

    this.target = null;
  }
}
