/*
 * A click listener that finishes the activity hosting MessageFragment; getActivity() must be
 * non-null when the click arrives.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

class MessageBackClickListener implements View.OnClickListener {
    final MessageFragment owner;

    MessageBackClickListener(MessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.getActivity().finish();
    }
}
