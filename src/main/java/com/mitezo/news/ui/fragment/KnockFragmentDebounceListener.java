/*
 * Debounced click forwarder to KnockFragment.onClick: DebouncingOnClickListener ignores clicks
 * that follow another too closely, then calls doClick.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class KnockFragmentDebounceListener extends DebouncingOnClickListener {
    final KnockFragment_ViewBinding binding;
    final KnockFragment fragment;

    KnockFragmentDebounceListener(KnockFragment_ViewBinding kHomeFragment_ViewBinding, KnockFragment globalHomeFragment) {
        this.binding = kHomeFragment_ViewBinding;
        this.fragment = globalHomeFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
