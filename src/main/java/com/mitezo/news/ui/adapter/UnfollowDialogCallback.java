/*
 * First step of unfollowing. When this dialog's positive button is pressed, it closes and opens a
 * yes/no confirmation dialog, passing itself so the confirmation can reach the tapped view and the
 * adapter. Pressing negative just closes the dialog.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mitezo.news.R;

class UnfollowDialogCallback extends MaterialDialog.ButtonCallback {
    final UnfollowClickListener owner;
    final View view;

    UnfollowDialogCallback(UnfollowClickListener unfollowClickListener, View view) {
        owner = unfollowClickListener;
        this.view = view;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // This dialog is dismissed before the next one is built, so only the confirmation is on
        // screen.
        dialog.dismiss();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(owner.adapter.context);
        builder.content("确定要取消关注吗？");
        // The confirmation can be dismissed with the back button, which sends no request.
        builder.cancelable(true);
        builder.positiveText(R.string.text_dialog_yes);
        builder.negativeText(R.string.text_dialog_no);
        builder.callback(new  com.mitezo.news.ui.adapter.UnfollowConfirmCallback(this));
        builder.show();
    }
}
