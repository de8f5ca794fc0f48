/*
 * Finds the title, time and context views under source, casts each to its field's type and stores
 * it on the message holder; unbind nulls the three fields so the holder no longer refers to those
 * views.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class MessageAdapter$ViewHolder$$ViewBinder<T extends MessageAdapter$ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493196, "field 'title'");
    target.title = finder.castView(view, 2131493196, "field 'title'");
    view = finder.findRequiredView(source, 2131493197, "field 'time'");
    target.time = finder.castView(view, 2131493197, "field 'time'");
    view = finder.findRequiredView(source, 2131493198, "field 'context'");
    target.context = finder.castView(view, 2131493198, "field 'context'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.time = null;
    target.context = null;
  }
}
