/*
 * When the award dialog reports success, marks the content held by the opening click listener as
 * tipped and makes its award background and award text visible.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.ui.view.AwardDialog;

class AwardDialogListener implements AwardDialog.OnAwardListener {
    final AwardClickListener holder;

    AwardDialogListener(AwardClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onAwarded() {
        holder.outer.content.is_tip = true;
        holder.dialogHolder.awardBackground.setVisibility(View.VISIBLE);
        holder.dialogHolder.awardText.setVisibility(View.VISIBLE);
    }
}
