/*
 * Connects a CommentViewHolder to one comment row: bind looks up ten views in source by id and
 * stores them, and unbind clears the same ten fields. Every lookup goes through findRequiredView,
 * so a row layout missing any of these ids fails at bind time with the quoted field description
 * instead of leaving a field null.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.mitezo.news.R;

public class CommentViewHolder$$ViewBinder<T extends CommentViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.user_image, "field 'userImage'");
        target.userImage = finder.castView(view, R.id.user_image, "field 'userImage'");
        view = finder.findRequiredView(source, R.id.name_txt, "field 'nameTxt'");
        target.nameTxt = finder.castView(view, R.id.name_txt, "field 'nameTxt'");
        view = finder.findRequiredView(source, R.id.time_txt, "field 'timeTxt'");
        target.timeTxt = finder.castView(view, R.id.time_txt, "field 'timeTxt'");
        view = finder.findRequiredView(source, R.id.comment_txt, "field 'commentTxt'");
        target.commentTxt = finder.castView(view, R.id.comment_txt, "field 'commentTxt'");
        view = finder.findRequiredView(source, R.id.article_txt, "field 'articleTxt'");
        target.articleTxt = finder.castView(view, R.id.article_txt, "field 'articleTxt'");
        // feedbackLayout, commentLayout, deleteImageView and divider are plain View fields, so the
        // found view is assigned directly with no castView step.
        view = finder.findRequiredView(source, R.id.feedback_layout, "field 'feedbackLayout'");
        target.feedbackLayout = view;
        view = finder.findRequiredView(source, R.id.feedback_txt, "field 'feedbackTxt'");
        target.feedbackTxt = finder.castView(view, R.id.feedback_txt, "field 'feedbackTxt'");
        view = finder.findRequiredView(source, R.id.comment_layout, "field 'commentLayout'");
        target.commentLayout = view;
        view = finder.findRequiredView(source, R.id.delete_image, "field 'deleteImageView'");
        target.deleteImageView = view;
        view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
        target.divider = view;
    }

    /**
     * Nulling every field lets the holder outlive its row without pinning those views; the fields
     * must be bound again before they are used.
     */
    @Override
    public void unbind(T target) {
        target.userImage = null;
        target.nameTxt = null;
        target.timeTxt = null;
        target.commentTxt = null;
        target.articleTxt = null;
        target.feedbackLayout = null;
        target.feedbackTxt = null;
        target.commentLayout = null;
        target.deleteImageView = null;
        target.divider = null;
    }
}
