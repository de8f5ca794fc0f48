/*
 * Holds the LeaveMessageFragment it was created with and calls its submit method on every click,
 * whichever view was clicked.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

/**
 * Clicking submits the leave message form.
 */
class LeaveMessageSubmitListener implements View.OnClickListener {

    final LeaveMessageFragment owner;

    LeaveMessageSubmitListener(LeaveMessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.submit();
    }
}
