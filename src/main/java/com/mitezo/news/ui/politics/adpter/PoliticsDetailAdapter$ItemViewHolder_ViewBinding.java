/*
 * Binds the four text views of a comment row holder by id and clears them on unbind; a second
 * unbind throws.
 */
package com.mitezo.news.ui.politics.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.news.R;

public class PoliticsDetailAdapter$ItemViewHolder_ViewBinding <T extends PoliticsDetailAdapter.ItemViewHolder>  implements Unbinder {
  protected T target;

  @UiThread
  public PoliticsDetailAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The ids tv_user_name, create_time and tv_content are also used by the header binding; this
    // does not clash because each holder searches only its own row.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUserName = null;
    target.createTime = null;
    target.tvContent = null;
    target.tvReply = null;

    this.target = null;
  }
}
