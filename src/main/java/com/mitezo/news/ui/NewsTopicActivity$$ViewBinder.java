/*
 * Finds each of the six required views of a NewsTopicActivity by resource id and assigns it to the
 * matching field. On unbind it sets all six to null so the activity stops holding them. Each
 * lookup fails if the view is absent from the layout, and castView converts the found view to the
 * field's declared type.
 */
package com.mitezo.news.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.mitezo.news.R;

public class NewsTopicActivity$$ViewBinder<T extends NewsTopicActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_image, "field 'mTitleImage'");
        target.mTitleImage = finder.castView(view, R.id.title_image, "field 'mTitleImage'");
        view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
        target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
        view = finder.findRequiredView(source, R.id.news_list, "field 'mNewsList'");
        target.mNewsList = finder.castView(view, R.id.news_list, "field 'mNewsList'");
        view = finder.findRequiredView(source, R.id.comment_list, "field 'mCommentList'");
        target.mCommentList = finder.castView(view, R.id.comment_list, "field 'mCommentList'");
        view = finder.findRequiredView(source, R.id.bottom_bar, "field 'mPageBottomBar'");
        target.mPageBottomBar = finder.castView(view, R.id.bottom_bar, "field 'mPageBottomBar'");
        // mTitleContent is declared as a plain View, so the found view is assigned without
        // castView.
        view = finder.findRequiredView(source, R.id.title_content, "field 'mTitleContent'");
        target.mTitleContent = view;
    }

    @Override
    public void unbind(T target) {
        target.mTitleImage = null;
        target.mTitleText = null;
        target.mNewsList = null;
        target.mCommentList = null;
        target.mPageBottomBar = null;
        target.mTitleContent = null;
    }
}
