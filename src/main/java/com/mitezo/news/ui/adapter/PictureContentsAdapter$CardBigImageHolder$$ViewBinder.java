/*
 * Finds the six views of a big-image card (two dividers, the title, the image, the count and the
 * delete view) under source and stores them in the holder. The plain View fields are stored as
 * found and the others are cast to their field types. It does not extend the search card binder
 * because this holder does not extend CardBaseHolder. unbind nulls all six fields.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class PictureContentsAdapter$CardBigImageHolder$$ViewBinder<T extends PictureContentsAdapter$CardBigImageHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493000, "field 'divider'");
    target.divider = view;
    view = finder.findRequiredView(source, 2131493140, "field 'imgDivider'");
    target.imgDivider = view;
    view = finder.findRequiredView(source, 2131492992, "field 'title'");
    target.title = finder.castView(view, 2131492992, "field 'title'");
    view = finder.findRequiredView(source, 2131493134, "field 'cardImage'");
    target.cardImage = finder.castView(view, 2131493134, "field 'cardImage'");
    view = finder.findRequiredView(source, 2131493139, "field 'num'");
    target.num = finder.castView(view, 2131493139, "field 'num'");
    view = finder.findRequiredView(source, 2131493193, "field 'deleteImageView'");
    target.deleteImageView = view;
  }

  @Override public void unbind(T target) {
    target.divider = null;
    target.imgDivider = null;
    target.title = null;
    target.cardImage = null;
    target.num = null;
    target.deleteImageView = null;
  }
}
