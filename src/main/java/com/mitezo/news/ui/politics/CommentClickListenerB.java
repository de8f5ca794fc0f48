/*
 * Passes debounced clicks on a bound view of the comment screen to the activity's onClick, the
 * same path the other comment listener uses.
 */
package com.mitezo.news.ui.politics;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommentClickListenerB extends DebouncingOnClickListener {
    final PoliticsCommentActivity_ViewBinding binding;
    final PoliticsCommentActivity activity;

    CommentClickListenerB(PoliticsCommentActivity_ViewBinding binding, PoliticsCommentActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
