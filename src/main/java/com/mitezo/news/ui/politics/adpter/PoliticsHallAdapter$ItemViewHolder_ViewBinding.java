/*
 * Binds the fourteen views of the regular list row holder from its inflated layout when
 * constructed, and clears them on unbind. The constructor is reached through ButterKnife.bind in
 * ItemViewHolder, and every lookup must succeed before bindItem in the adapter can set text,
 * visibility and progress on these fields. unbind drops the holder's references to the views, then
 * forgets the holder itself, so each instance is single use.
 */
package com.mitezo.news.ui.politics.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.news.R;
import com.mitezo.news.ui.view.ShareContentImagesView;

public class PoliticsHallAdapter$ItemViewHolder_ViewBinding<T extends PoliticsHallAdapter.ItemViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public PoliticsHallAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The string argument names the field in the exception thrown when the view is missing, so a
    // layout without politics_type fails here naming field 'politicsType'.
    target.politicsType = Utils.findRequiredViewAsType(source, R.id.politics_type, "field 'politicsType'", TextView.class);
    target.politicsTime = Utils.findRequiredViewAsType(source, R.id.politics_time, "field 'politicsTime'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.contentImage = Utils.findRequiredViewAsType(source, R.id.content_image, "field 'contentImage'", ShareContentImagesView.class);
    target.supportNum = Utils.findRequiredViewAsType(source, R.id.support_num, "field 'supportNum'", TextView.class);
    target.processingDepartment = Utils.findRequiredViewAsType(source, R.id.processing_department, "field 'processingDepartment'", TextView.class);
    target.officialReply = Utils.findRequiredViewAsType(source, R.id.official_reply, "field 'officialReply'", TextView.class);
    // reply_layout must be a CardView and progress_time a ProgressBar; a view of another class
    // makes the typed lookup throw rather than leave a wrongly typed field.
    target.replyLayout = Utils.findRequiredViewAsType(source, R.id.reply_layout, "field 'replyLayout'", CardView.class);
    target.progressTime = Utils.findRequiredViewAsType(source, R.id.progress_time, "field 'progressTime'", ProgressBar.class);
    target.politicsTime1 = Utils.findRequiredViewAsType(source, R.id.politics_time1, "field 'politicsTime1'", TextView.class);
    target.countDownLayout = Utils.findRequiredViewAsType(source, R.id.count_down_layout, "field 'countDownLayout'", RelativeLayout.class);
    target.countDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countDown'", TextView.class);
    target.departmentName = Utils.findRequiredViewAsType(source, R.id.department_name, "field 'departmentName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.politicsType = null;
    target.politicsTime = null;
    target.tvUserName = null;
    target.tvContent = null;
    target.contentImage = null;
    target.supportNum = null;
    target.processingDepartment = null;
    target.officialReply = null;
    target.replyLayout = null;
    target.progressTime = null;
    target.politicsTime1 = null;
    target.countDownLayout = null;
    target.countDown = null;
    target.departmentName = null;

    // Cleared last, after the holder's fields, so the check above guards every later call.
    this.target = null;
  }
}
