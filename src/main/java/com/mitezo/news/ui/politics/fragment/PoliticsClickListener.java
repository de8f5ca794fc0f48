/*
 * Debounced click listener for the action view, attached by PoliticsFragment_ViewBinding. Each
 * click that passes the debounce hands the view to the fragment's onClick, which checks login
 * first.
 */
package com.mitezo.news.ui.politics.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PoliticsClickListener extends DebouncingOnClickListener {
    final PoliticsFragment_ViewBinding binding;
    final PoliticsFragment fragment;

    PoliticsClickListener(PoliticsFragment_ViewBinding binding, PoliticsFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
