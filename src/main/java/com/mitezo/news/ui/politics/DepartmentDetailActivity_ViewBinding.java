/*
 * Butter Knife binding for DepartmentDetailActivity. The constructor looks up every required view
 * in the inflated layout and assigns it into the activity's fields. For eight clickable ids it
 * also installs a debouncing listener that forwards to the activity's single onClick. unbind
 * undoes both steps. It nulls the activity's view fields, detaches every listener it installed,
 * and then refuses to run a second time. Three clickable ids (department_file_text, login_view and
 * the two "_alt" views) have no activity field and are reached only through the stored listener
 * views.
 */
package com.mitezo.news.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitezo.news.R;

public class DepartmentDetailActivity_ViewBinding<T extends DepartmentDetailActivity> implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, which marks the binding as spent.
   */
  protected T target;

  /**
   * Each view* field keeps a clicked view so unbind can remove its listener, even when the
   * activity has no field for that view.
   */
  private View viewTvProcessed;

  private View viewTvWaitProcess;

  private View viewPoliticsNotice;

  private View viewDepartmentPhone;

  private View viewDepartmentFileText;

  private View viewLoginView;

  private View viewTvWaitProcessAlt;

  private View viewTvProcessedAlt;

  /**
   * Must run on the UI thread after the activity's content view is set, or the lookups below find
   * nothing.
   */
  @UiThread
  public DepartmentDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing from the layout. The
    // description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_processed, "field 'tvProcessed' and method 'onClick'");
    // castView checks the view against the field's type and throws if the layout holds a different
    // widget class.
    target.tvProcessed = Utils.castView(view, R.id.tv_processed, "field 'tvProcessed'", TextView.class);
    viewTvProcessed = view;
    // A DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start two
    // activities. Every listener here calls the same target.onClick, which tells the views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_process, "field 'tvWaitProcess' and method 'onClick'");
    target.tvWaitProcess = Utils.castView(view, R.id.tv_wait_process, "field 'tvWaitProcess'", TextView.class);
    viewTvWaitProcess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are looked up and cast in one call.
    target.tvAverage = Utils.findRequiredViewAsType(source, R.id.tv_average, "field 'tvAverage'", TextView.class);
    target.scoreNum = Utils.findRequiredViewAsType(source, R.id.score_num, "field 'scoreNum'", TextView.class);
    target.progressbar5 = Utils.findRequiredViewAsType(source, R.id.progressbar5, "field 'progressbar5'", ProgressBar.class);
    target.tv5Num = Utils.findRequiredViewAsType(source, R.id.tv_5_num, "field 'tv5Num'", TextView.class);
    target.progressbar4 = Utils.findRequiredViewAsType(source, R.id.progressbar4, "field 'progressbar4'", ProgressBar.class);
    target.tv4Num = Utils.findRequiredViewAsType(source, R.id.tv_4_num, "field 'tv4Num'", TextView.class);
    target.progressbar3 = Utils.findRequiredViewAsType(source, R.id.progressbar3, "field 'progressbar3'", ProgressBar.class);
    target.tv3Num = Utils.findRequiredViewAsType(source, R.id.tv_3_num, "field 'tv3Num'", TextView.class);
    target.progressbar2 = Utils.findRequiredViewAsType(source, R.id.progressbar2, "field 'progressbar2'", ProgressBar.class);
    target.tv2Num = Utils.findRequiredViewAsType(source, R.id.tv_2_num, "field 'tv2Num'", TextView.class);
    target.progressbar1 = Utils.findRequiredViewAsType(source, R.id.progressbar1, "field 'progressbar1'", ProgressBar.class);
    target.tv1Num = Utils.findRequiredViewAsType(source, R.id.tv_1_num, "field 'tv1Num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.politics_notice, "field 'politicsNotice' and method 'onClick'");
    target.politicsNotice = Utils.castView(view, R.id.politics_notice, "field 'politicsNotice'", TextView.class);
    viewPoliticsNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.governmentName = Utils.findRequiredViewAsType(source, R.id.government_name, "field 'governmentName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.departmentName = Utils.findRequiredViewAsType(source, R.id.department_name, "field 'departmentName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.department_phone, "field 'departmentPhone' and method 'onClick'");
    target.departmentPhone = Utils.castView(view, R.id.department_phone, "field 'departmentPhone'", TextView.class);
    viewDepartmentPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.departmentEmail = Utils.findRequiredViewAsType(source, R.id.department_email, "field 'departmentEmail'", TextView.class);
    target.departmentWebsite = Utils.findRequiredViewAsType(source, R.id.department_website, "field 'departmentWebsite'", TextView.class);
    target.departmentAddress = Utils.findRequiredViewAsType(source, R.id.department_address, "field 'departmentAddress'", TextView.class);
    target.recyclerDuty = Utils.findRequiredViewAsType(source, R.id.recycler_duty, "field 'recyclerDuty'", RecyclerView.class);
    target.departmentFileView = Utils.findRequiredViewAsType(source, R.id.department_file_view, "field 'departmentFileView'", LinearLayout.class);
    // These ids are only clickable, so they are looked up without being cast or stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.department_file_text, "method 'onClick'");
    viewDepartmentFileText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_view, "method 'onClick'");
    viewLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_process_alt, "method 'onClick'");
    viewTvWaitProcessAlt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_processed_alt, "method 'onClick'");
    viewTvProcessedAlt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this point any activity code that touches these fields gets null. Code that runs late,
    // such as a network callback, must not use them after unbind.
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
    target.politicsNotice = null;
    target.governmentName = null;
    target.tvTime = null;
    target.departmentName = null;
    target.departmentPhone = null;
    target.departmentEmail = null;
    target.departmentWebsite = null;
    target.departmentAddress = null;
    target.recyclerDuty = null;
    target.departmentFileView = null;

    // Detaching the listeners stops a click that is already queued from calling into an unbound
    // activity.
    viewTvProcessed.setOnClickListener(null);
    viewTvProcessed = null;
    viewTvWaitProcess.setOnClickListener(null);
    viewTvWaitProcess = null;
    viewPoliticsNotice.setOnClickListener(null);
    viewPoliticsNotice = null;
    viewDepartmentPhone.setOnClickListener(null);
    viewDepartmentPhone = null;
    viewDepartmentFileText.setOnClickListener(null);
    viewDepartmentFileText = null;
    viewLoginView.setOnClickListener(null);
    viewLoginView = null;
    viewTvWaitProcessAlt.setOnClickListener(null);
    viewTvWaitProcessAlt = null;
    viewTvProcessedAlt.setOnClickListener(null);
    viewTvProcessedAlt = null;

    // Clearing target last makes a repeat call hit the guard above.
    this.target = null;
  }
}
