/*
 * Forwards clicks to KnockFragment.onClick through ButterKnife's DebouncingOnClickListener, which
 * drops a click that arrives right after another before calling doClick.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class KnockFragmentClickListener extends DebouncingOnClickListener {
    final KnockFragment_ViewBinding binding;
    final KnockFragment fragment;

    KnockFragmentClickListener(KnockFragment_ViewBinding kHomeFragment_ViewBinding, KnockFragment globalHomeFragment) {
        this.binding = kHomeFragment_ViewBinding;
        this.fragment = globalHomeFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
