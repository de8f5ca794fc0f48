/*
 * Hands a debounced click on one of the comment screen's bound views to the activity's onClick.
 * The ButterKnife base class drops rapid repeat clicks before doClick runs.
 */
package com.mitezo.news.ui.politics;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommentClickListenerA extends DebouncingOnClickListener {
    final PoliticsCommentActivity_ViewBinding binding;
    final PoliticsCommentActivity activity;

    CommentClickListenerA(PoliticsCommentActivity_ViewBinding binding, PoliticsCommentActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
