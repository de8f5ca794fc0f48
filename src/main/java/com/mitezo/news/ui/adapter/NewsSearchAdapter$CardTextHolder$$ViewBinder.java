/*
 * super.bind fills deleteImageView first, then this finds the divider, title, description and time
 * views under source, casting the text views to their field types. unbind clears the base field
 * through super, then these four.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class NewsSearchAdapter$CardTextHolder$$ViewBinder<T extends NewsSearchAdapter$CardTextHolder> extends NewsSearchAdapter$CardBaseHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131493000, "field 'divider'");
    target.divider = view;
    view = finder.findRequiredView(source, 2131492992, "field 'title'");
    target.title = finder.castView(view, 2131492992, "field 'title'");
    view = finder.findRequiredView(source, 2131492990, "field 'desc'");
    target.desc = finder.castView(view, 2131492990, "field 'desc'");
    view = finder.findRequiredView(source, 2131493274, "field 'time'");
    target.time = finder.castView(view, 2131493274, "field 'time'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.divider = null;
    target.title = null;
    target.desc = null;
    target.time = null;
  }
}
