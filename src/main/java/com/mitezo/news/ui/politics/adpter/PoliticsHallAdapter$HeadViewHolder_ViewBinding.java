/*
 * Fills the nine view fields of the adapter's header holder from the header row when constructed,
 * and sets them back to null on unbind. It runs from ButterKnife.bind inside HeadViewHolder's
 * constructor, before that constructor attaches the notice adapter to mVerticalViewPager, so the
 * pager field is already set when it is used. The fields are package-private in the holder, which
 * lets this class in the same package assign them directly.
 */
package com.mitezo.news.ui.politics.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.news.R;
import com.mitezo.news.ui.widget.MyViewPager;
import com.mitezo.news.ui.widget.RoundPointersLineView1;
import com.mitezo.news.ui.widget.VerticalViewPager;

public class PoliticsHallAdapter$HeadViewHolder_ViewBinding<T extends PoliticsHallAdapter.HeadViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public PoliticsHallAdapter$HeadViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Typed lookups throw when the id is absent or the view is not of the given class, for example
    // if pager_image were not a MyViewPager.
    target.pagerLayout = Utils.findRequiredViewAsType(source, R.id.pager_layout, "field 'pagerLayout'", LinearLayout.class);
    target.pagerImage = Utils.findRequiredViewAsType(source, R.id.pager_image, "field 'pagerImage'", MyViewPager.class);
    target.roundPoints = Utils.findRequiredViewAsType(source, R.id.round_points, "field 'roundPoints'", RoundPointersLineView1.class);
    target.governmentSector = Utils.findRequiredViewAsType(source, R.id.government_sector, "field 'governmentSector'", RelativeLayout.class);
    target.politicsRank = Utils.findRequiredViewAsType(source, R.id.politics_rank, "field 'politicsRank'", RelativeLayout.class);
    target.weWillAsk = Utils.findRequiredViewAsType(source, R.id.we_will_ask, "field 'weWillAsk'", RelativeLayout.class);
    target.mVerticalViewPager = Utils.findRequiredViewAsType(source, R.id.vertical_view_pager, "field 'mVerticalViewPager'", VerticalViewPager.class);
    target.noticeLayout = Utils.findRequiredView(source, R.id.notice_layout, "field 'noticeLayout'");
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run once; target is nulled at the end, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.pagerLayout = null;
    target.pagerImage = null;
    target.roundPoints = null;
    target.governmentSector = null;
    target.politicsRank = null;
    target.weWillAsk = null;
    target.mVerticalViewPager = null;
    target.noticeLayout = null;
    target.emptyLayout = null;

    this.target = null;
  }
}
