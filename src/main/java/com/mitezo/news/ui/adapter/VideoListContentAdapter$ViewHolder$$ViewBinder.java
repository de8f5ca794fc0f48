/*
 * Binds VideoListContentAdapter.ViewHolder's five view fields from a row view and nulls them again
 * in unbind; ButterKnife.bind(holder, view) finds this class by its name.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class VideoListContentAdapter$ViewHolder$$ViewBinder<T extends VideoListContentAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
   public void bind(Finder finder, T target, Object source) {
      View view;
        // Each lookup throws when its id is missing, so the row layout must contain all five
        // views; typed fields go through castView.
        view = finder.findRequiredView(source, 2131493134, "field 'image'");
        target.image = finder.castView(view, 2131493134, "field 'image'");
        view = finder.findRequiredView(source, 2131492992, "field 'title'");
        target.title = finder.castView(view, 2131492992, "field 'title'");
        view = finder.findRequiredView(source, 2131492990, "field 'desc'");
        target.desc = finder.castView(view, 2131492990, "field 'desc'");
        target.divider = finder.findRequiredView(source, 2131493000, "field 'divider'");
        view = finder.findRequiredView(source, 2131493300, "field 'playIconImg'");
        target.playIconImg = finder.castView(view, 2131493300, "field 'playIconImg'");
    }

    @Override
    public void unbind(T target) {
        target.image = null;
        target.title = null;
        target.desc = null;
        target.divider = null;
        target.playIconImg = null;
    }
}
