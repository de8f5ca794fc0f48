package com.mitezo.news.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.news.R;

/**
 * Binds the rating screen's views and routes the submit tap to onClick.
 */
public class PlayScoreActivity_ViewBinding<T extends PlayScoreActivity> implements Unbinder {
  protected T target;

  private View tvSubmit;

  @UiThread
  public PlayScoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmit = view;
    view.setOnClickListener(new PlayScoreClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ratingBar = null;
    target.etComment = null;

    tvSubmit.setOnClickListener(null);
    tvSubmit = null;

    this.target = null;
  }
}
