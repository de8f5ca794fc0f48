/*
 * Connects each view field of the header holder to its view in the inflated header layout, one id
 * lookup per field, and reverses this on unbind. ButterKnife.bind in the holder's constructor
 * finds this class by the holder's binary name plus "_ViewBinding" and calls the (target, source)
 * constructor, so the class name and constructor signature must stay as they are. Lookups run in
 * order and the first missing or wrongly typed view throws, which leaves the later fields unset.
 * unbind nulls the same fields and then drops the target, so a second call fails.
 */
package com.mitezo.news.ui.politics.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.news.R;
import com.mitezo.news.ui.view.ShareContentImagesView;
import com.mitezo.news.ui.view.ShareContentImagesView1;

public class PoliticsDetailAdapter$HeadViewHolder_ViewBinding<T extends PoliticsDetailAdapter.HeadViewHolder> implements Unbinder {
  /**
   * The holder being filled; it becomes null after unbind, and that is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Must run on the main thread; source is the header row's root view, and each lookup searches
   * within it.
   */
  @UiThread
  public PoliticsDetailAdapter$HeadViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each call finds the view by id and casts it to the given class; the quoted description only
    // feeds the exception text when the id is absent or the type does not match.
    target.politicsTime = Utils.findRequiredViewAsType(source, R.id.politics_time, "field 'politicsTime'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // contentImage and the two replyImg fields use the app's ShareContentImagesView classes, so
    // the layout must declare those exact classes at these ids or the type check fails.
    target.contentImage = Utils.findRequiredViewAsType(source, R.id.contentImage, "field 'contentImage'", ShareContentImagesView.class);
    target.supportNum = Utils.findRequiredViewAsType(source, R.id.supportNum, "field 'supportNum'", TextView.class);
    target.processingDepartment = Utils.findRequiredViewAsType(source, R.id.processing_department, "field 'processingDepartment'", TextView.class);
    target.replyLayout = Utils.findRequiredViewAsType(source, R.id.replyLayout, "field 'replyLayout'", CardView.class);
    target.progressTime = Utils.findRequiredViewAsType(source, R.id.progress_time, "field 'progressTime'", ProgressBar.class);
    target.politicsTime1 = Utils.findRequiredViewAsType(source, R.id.politics_time1, "field 'politicsTime1'", TextView.class);
    target.countDownLayout = Utils.findRequiredViewAsType(source, R.id.count_down_layout, "field 'countDownLayout'", RelativeLayout.class);
    target.countDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countDown'", TextView.class);
    target.departmentName = Utils.findRequiredViewAsType(source, R.id.departmentName, "field 'departmentName'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.waitReplyLayout = Utils.findRequiredViewAsType(source, R.id.waitReplyLayout, "field 'waitReplyLayout'", LinearLayout.class);
    // Fields ending in 1 belong to the first official reply block and those ending in 2 to the
    // second; the adapter fills and shows each block from one reply.
    target.officialReply1 = Utils.findRequiredViewAsType(source, R.id.officialReply1, "field 'officialReply1'", TextView.class);
    target.ratingBar1 = Utils.findRequiredViewAsType(source, R.id.ratingBar1, "field 'ratingBar1'", RatingBar.class);
    target.tvScoreNum1 = Utils.findRequiredViewAsType(source, R.id.tvScoreNum1, "field 'tvScoreNum1'", TextView.class);
    target.tvAppraise1 = Utils.findRequiredViewAsType(source, R.id.tvAppraise1, "field 'tvAppraise1'", TextView.class);
    target.userAppraise1 = Utils.findRequiredViewAsType(source, R.id.userAppraise1, "field 'userAppraise1'", TextView.class);
    target.userAppraiseLayout1 = Utils.findRequiredViewAsType(source, R.id.userAppraiseLayout1, "field 'userAppraiseLayout1'", LinearLayout.class);
    target.officialReplyLayout1 = Utils.findRequiredViewAsType(source, R.id.officialReplyLayout1, "field 'officialReplyLayout1'", LinearLayout.class);
    target.officialReply2 = Utils.findRequiredViewAsType(source, R.id.officialReply2, "field 'officialReply2'", TextView.class);
    target.ratingBar2 = Utils.findRequiredViewAsType(source, R.id.ratingBar2, "field 'ratingBar2'", RatingBar.class);
    target.tvScoreNum2 = Utils.findRequiredViewAsType(source, R.id.tvScoreNum2, "field 'tvScoreNum2'", TextView.class);
    target.tvAppraise2 = Utils.findRequiredViewAsType(source, R.id.tvAppraise2, "field 'tvAppraise2'", TextView.class);
    target.userAppraise2 = Utils.findRequiredViewAsType(source, R.id.userAppraise2, "field 'userAppraise2'", TextView.class);
    target.userAppraiseLayout2 = Utils.findRequiredViewAsType(source, R.id.userAppraiseLayout2, "field 'userAppraiseLayout2'", LinearLayout.class);
    target.officialReplyLayout2 = Utils.findRequiredViewAsType(source, R.id.officialReplyLayout2, "field 'officialReplyLayout2'", LinearLayout.class);
    target.scoreNumLayout1 = Utils.findRequiredViewAsType(source, R.id.scoreNumLayout1, "field 'scoreNumLayout1'", LinearLayout.class);
    target.scoreNumLayout2 = Utils.findRequiredViewAsType(source, R.id.scoreNumLayout2, "field 'scoreNumLayout2'", LinearLayout.class);
    target.replyImg1 = Utils.findRequiredViewAsType(source, R.id.replyImg1, "field 'replyImg1'", ShareContentImagesView1.class);
    target.replyImg2 = Utils.findRequiredViewAsType(source, R.id.replyImg2, "field 'replyImg2'", ShareContentImagesView1.class);
  }

  /**
   * A subclass that overrides unbind must call this method so that these fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this throw because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the holder's references to the header views; this list must
    // mirror the constructor's, or a dropped line keeps that view reachable after unbind.
    target.politicsTime = null;
    target.tvUserName = null;
    target.tvContent = null;
    target.contentImage = null;
    target.supportNum = null;
    target.processingDepartment = null;
    target.replyLayout = null;
    target.progressTime = null;
    target.politicsTime1 = null;
    target.countDownLayout = null;
    target.countDown = null;
    target.departmentName = null;
    target.createTime = null;
    target.tvScore = null;
    target.waitReplyLayout = null;
    target.officialReply1 = null;
    target.ratingBar1 = null;
    target.tvScoreNum1 = null;
    target.tvAppraise1 = null;
    target.userAppraise1 = null;
    target.userAppraiseLayout1 = null;
    target.officialReplyLayout1 = null;
    target.officialReply2 = null;
    target.ratingBar2 = null;
    target.tvScoreNum2 = null;
    target.tvAppraise2 = null;
    target.userAppraise2 = null;
    target.userAppraiseLayout2 = null;
    target.officialReplyLayout2 = null;
    target.scoreNumLayout1 = null;
    target.scoreNumLayout2 = null;
    target.replyImg1 = null;
    target.replyImg2 = null;

    // Clearing target last marks the binding as spent for the check above.
    this.target = null;
  }
}
