/*
 * Binds the delete view, which every search card holder has. It is stored without a cast because
 * the field is a plain View, and subclass binders call this first.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class NewsSearchAdapter$CardBaseHolder$$ViewBinder<T extends NewsSearchAdapter$CardBaseHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493193, "field 'deleteImageView'");
    target.deleteImageView = view;
  }

  @Override public void unbind(T target) {
    target.deleteImageView = null;
  }
}
