/*
 * Binds the eight view fields of VideoContentsAdapter.CardBigVideoHolder from a row view and
 * clears them again. ButterKnife.bind(holder, view) finds this class by its name and calls bind,
 * and unbind reverses it. Plain View fields take the found view directly, while typed fields pass
 * through castView, which casts to the field's declared type.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class VideoContentsAdapter$CardBigVideoHolder$$ViewBinder<T extends VideoContentsAdapter.CardBigVideoHolder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
      View view;
        // findRequiredView throws when an id is absent from source, so the row handed to the
        // holder must contain all eight ids, the delete button included.
        target.divider = finder.findRequiredView(source, 2131493000, "field 'divider'");
        target.videoDivider = finder.findRequiredView(source, 2131493145, "field 'videoDivider'");
        view = finder.findRequiredView(source, 2131492992, "field 'title'");
        target.title = finder.castView(view, 2131492992, "field 'title'");
        view = finder.findRequiredView(source, 2131493141, "field 'cardImage'");
        target.cardImage = finder.castView(view, 2131493141, "field 'cardImage'");
        view = finder.findRequiredView(source, 2131493142, "field 'playImage'");
        target.playImage = finder.castView(view, 2131493142, "field 'playImage'");
        view = finder.findRequiredView(source, 2131493143, "field 'duration'");
        target.duration = finder.castView(view, 2131493143, "field 'duration'");
        view = finder.findRequiredView(source, 2131493144, "field 'comments'");
        target.comments = finder.castView(view, 2131493144, "field 'comments'");
        target.deleteImageView = finder.findRequiredView(source, 2131493193, "field 'deleteImageView'");
    }

    @Override
    public void unbind(T target) {
        // Only the holder's references are dropped; the views themselves are left untouched.
        target.divider = null;
        target.videoDivider = null;
        target.title = null;
        target.cardImage = null;
        target.playImage = null;
        target.duration = null;
        target.comments = null;
        target.deleteImageView = null;
    }
}
