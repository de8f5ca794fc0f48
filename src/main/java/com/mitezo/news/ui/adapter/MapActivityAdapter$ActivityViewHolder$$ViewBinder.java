/*
 * Looks up the thumbnail, name and address views under source and stores each in the matching
 * field of the map row holder; unbind clears the same three fields.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class MapActivityAdapter$ActivityViewHolder$$ViewBinder<T extends MapActivityAdapter$ActivityViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and castView converts the view to the field's
    // declared type, so the layout and holder must agree.
    view = finder.findRequiredView(source, 2131493130, "field 'thumbnail'");
    target.thumbnail = finder.castView(view, 2131493130, "field 'thumbnail'");
    view = finder.findRequiredView(source, 2131493132, "field 'name'");
    target.name = finder.castView(view, 2131493132, "field 'name'");
    view = finder.findRequiredView(source, 2131493133, "field 'address'");
    target.address = finder.castView(view, 2131493133, "field 'address'");
  }

  @Override public void unbind(T target) {
    target.thumbnail = null;
    target.name = null;
    target.address = null;
  }
}
