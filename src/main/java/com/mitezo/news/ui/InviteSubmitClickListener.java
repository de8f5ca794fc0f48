/*
 * Handles the invite submit button: reads and trims both code inputs into InviteActivity's fields,
 * shows a toast if both are empty, and otherwise calls submitInvite.
 */
package com.mitezo.news.ui;

import android.text.TextUtils;
import android.view.View;

/**
 * 点击提交
 */
class InviteSubmitClickListener implements View.OnClickListener {
    final InviteActivity activity;

    InviteSubmitClickListener(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.invitationCode = activity.inviteCodeInput.getText().toString().trim();
        activity.companyInvitationCode = activity.companyCodeInput.getText().toString().trim();
        // One filled code is enough; an empty personal code with company code AB12 still submits.
        if (TextUtils.isEmpty(activity.invitationCode) && TextUtils.isEmpty(activity.companyInvitationCode)) {
            activity.showToast("请至少填写一种邀请码");
            return;
        }
        activity.submitInvite();
    }
}
