/*
 * Debounced click listener for the edit info screen that hands the clicked view to the activity's
 * onViewClick.
 */
package com.mitezo.news.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditInfoGenderClickListener extends DebouncingOnClickListener {
    final EditInfoActivity_ViewBinding binding;
    final EditInfoActivity activity;

    EditInfoGenderClickListener(EditInfoActivity_ViewBinding editInfoActivity_ViewBinding, EditInfoActivity target) {
        this.binding=editInfoActivity_ViewBinding;
        this.activity=target;
    }

    /**
     * DebouncingOnClickListener calls this only for clicks it lets through, so rapid repeats do
     * not reach the activity.
     */
    @Override
    public void doClick(View view) {
        this.activity.onViewClick(view);
    }
}
