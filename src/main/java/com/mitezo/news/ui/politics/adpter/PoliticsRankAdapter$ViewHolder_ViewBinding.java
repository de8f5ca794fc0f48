/*
 * Binds the seventeen views of a PoliticsRankAdapter row to fields of its ViewHolder, and clears
 * them again. The constructor looks each id up in the row view and checks its class, so all fields
 * are set before the holder is used. unbind() nulls every field and then drops the holder, so a
 * second call to unbind() throws IllegalStateException.
 */
package com.mitezo.news.ui.politics.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.news.R;

public class PoliticsRankAdapter$ViewHolder_ViewBinding<T extends PoliticsRankAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being filled; null after unbind(), which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public PoliticsRankAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is missing from
    // item_politics_rank or the view is not of the given class, so the layout must keep all
    // seventeen ids.
    target.ivRank = Utils.findRequiredViewAsType(source, R.id.ivRank, "field 'ivRank'", ImageView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tvRank, "field 'tvRank'", TextView.class);
    target.departmentName = Utils.findRequiredViewAsType(source, R.id.departmentName, "field 'departmentName'", TextView.class);
    target.tvProcessed = Utils.findRequiredViewAsType(source, R.id.tvProcessed, "field 'tvProcessed'", TextView.class);
    target.tvWaitProcess = Utils.findRequiredViewAsType(source, R.id.tvWaitProcess, "field 'tvWaitProcess'", TextView.class);
    target.tvAverage = Utils.findRequiredViewAsType(source, R.id.tvAverage, "field 'tvAverage'", TextView.class);
    target.scoreNum = Utils.findRequiredViewAsType(source, R.id.score_num, "field 'scoreNum'", TextView.class);
    // Bars and counts come in pairs from level 5 down to 1, matching the levels that bindRankBar
    // fills in.
    target.progressbar5 = Utils.findRequiredViewAsType(source, R.id.progressbar5, "field 'progressbar5'", ProgressBar.class);
    target.tv5Num = Utils.findRequiredViewAsType(source, R.id.tv5Num, "field 'tv5Num'", TextView.class);
    target.progressbar4 = Utils.findRequiredViewAsType(source, R.id.progressbar4, "field 'progressbar4'", ProgressBar.class);
    target.tv4Num = Utils.findRequiredViewAsType(source, R.id.tv4Num, "field 'tv4Num'", TextView.class);
    target.progressbar3 = Utils.findRequiredViewAsType(source, R.id.progressbar3, "field 'progressbar3'", ProgressBar.class);
    target.tv3Num = Utils.findRequiredViewAsType(source, R.id.tv3Num, "field 'tv3Num'", TextView.class);
    target.progressbar2 = Utils.findRequiredViewAsType(source, R.id.progressbar2, "field 'progressbar2'", ProgressBar.class);
    target.tv2Num = Utils.findRequiredViewAsType(source, R.id.tv2Num, "field 'tv2Num'", TextView.class);
    target.progressbar1 = Utils.findRequiredViewAsType(source, R.id.progressbar1, "field 'progressbar1'", ProgressBar.class);
    target.tv1Num = Utils.findRequiredViewAsType(source, R.id.tv1Num, "field 'tv1Num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and the clearing below use the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields leaves the holder with no references to the row's views.
    target.ivRank = null;
    target.tvRank = null;
    target.departmentName = null;
    target.tvProcessed = null;
    target.tvWaitProcess = null;
    target.tvAverage = null;
    target.scoreNum = null;
    target.progressbar5 = null;
    target.tv5Num = null;
    target.progressbar4 = null;
    target.tv4Num = null;
    target.progressbar3 = null;
    target.tv3Num = null;
    target.progressbar2 = null;
    target.tv2Num = null;
    target.progressbar1 = null;
    target.tv1Num = null;

    // Cleared last, so the binding counts as spent only after every field is nulled.
    this.target = null;
  }
}
