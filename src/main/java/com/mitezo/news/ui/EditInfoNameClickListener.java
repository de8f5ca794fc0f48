/*
 * Butter Knife debouncing click listener that forwards clicks to EditInfoActivity.onViewClick. The
 * view is passed along so the shared handler can branch on it.
 */
package com.mitezo.news.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditInfoNameClickListener extends DebouncingOnClickListener {
    final EditInfoActivity_ViewBinding binding;
    final EditInfoActivity activity;

    EditInfoNameClickListener(EditInfoActivity_ViewBinding binding, EditInfoActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The base class filters rapid repeat clicks before doClick runs.
        activity.onViewClick(view);
    }
}
