/*
 * Fills the focus header's title text, pointer line and pager fields from three required views in
 * the given source; the finder fails the bind if any of them is missing.
 */
package com.mitezo.news.ui.fragment.collect;

import android.view.View;

import butterknife.ButterKnife;

public class CollectNewsFragment$FocusImagesHeader$$ViewBinder<T extends CollectNewsFragment.FocusImagesHeader> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493187, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, 2131493187, "field 'titleTxt'");
    view = finder.findRequiredView(source, 2131493186, "field 'roundLineView'");
    target.roundLineView = finder.castView(view, 2131493186, "field 'roundLineView'");
    view = finder.findRequiredView(source, 2131492987, "field 'imagesPager'");
    target.imagesPager = finder.castView(view, 2131492987, "field 'imagesPager'");
  }

  /**
   * Clears all three fields so the header holder keeps no references to views once unbound.
   */
  @Override public void unbind(T target) {
    target.titleTxt = null;
    target.roundLineView = null;
    target.imagesPager = null;
  }
}
