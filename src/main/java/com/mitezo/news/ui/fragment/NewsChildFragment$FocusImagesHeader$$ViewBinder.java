/*
 * Fills the five view fields of a NewsChildFragment$FocusImagesHeader from the inflated header
 * view and nulls them again on unbind. Each lookup throws an exception naming the field if its id
 * is absent, so the header layout must contain all five views. castView converts each view to its
 * field's declared type.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class NewsChildFragment$FocusImagesHeader$$ViewBinder<T extends NewsChildFragment$FocusImagesHeader> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131493187, "field 'titleTxt'");
        target.titleTxt = finder.castView(view, 2131493187, "field 'titleTxt'");
        view = finder.findRequiredView(source, 2131493186, "field 'roundLineView'");
        target.roundLineView = finder.castView(view, 2131493186, "field 'roundLineView'");
        view = finder.findRequiredView(source, 2131492987, "field 'imagesPager'");
        target.imagesPager = finder.castView(view, 2131492987, "field 'imagesPager'");
        view = finder.findRequiredView(source, 2131493185, "field 'focusImageBg'");
        target.focusImageBg = finder.castView(view, 2131493185, "field 'focusImageBg'");
        view = finder.findRequiredView(source, 2131493188, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, 2131493188, "field 'ivIcon'");
    }

    @Override
    public void unbind(T target) {
        // Clearing all five fields means the holder no longer references the old header views.
        target.titleTxt = null;
        target.roundLineView = null;
        target.imagesPager = null;
        target.focusImageBg = null;
        target.ivIcon = null;
    }
}
