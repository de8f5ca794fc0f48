package com.mitezo.news.ui.fragment;

import android.view.View;

/**
 * Closes the hosting activity.
 */
class BackClickListener2 implements View.OnClickListener {
    final MessageFragment owner;

    BackClickListener2(MessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.getActivity().finish();
    }
}
