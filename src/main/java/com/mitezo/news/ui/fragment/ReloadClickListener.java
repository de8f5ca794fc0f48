/*
 * A click listener that calls MessageFragment.openPeopleList on any click and ignores the clicked
 * view.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final MessageFragment owner;

    ReloadClickListener(MessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.openPeopleList();
    }
}
