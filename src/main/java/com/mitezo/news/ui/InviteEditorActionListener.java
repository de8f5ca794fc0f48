/*
 * Lets the keyboard's Go action or an Enter key event submit InviteActivity's invite codes, with
 * the same check as the submit button. Both inputs are trimmed into the activity's fields before
 * the check, so submitInvite sees the trimmed values.
 */
package com.mitezo.news.ui;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 键盘确认键
 */
class InviteEditorActionListener implements TextView.OnEditorActionListener {
    final InviteActivity activity;

    InviteEditorActionListener(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // event can be null when the editor action has no key event behind it, so it is checked
        // before the key code is read.
        if (actionId == EditorInfo.IME_ACTION_GO ||
                (event != null &&
                        event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            activity.invitationCode = activity.inviteCodeInput.getText().toString().trim();
            activity.companyInvitationCode = activity.companyCodeInput.getText().toString().trim();
            if (TextUtils.isEmpty(activity.invitationCode) && TextUtils.isEmpty(activity.companyInvitationCode)) {
                activity.showToast("请至少填写一种邀请码");
                // Returning false when both codes are empty leaves the action unconsumed.
                return false;
            }
            activity.submitInvite();
            return true;
        }
        return false;
    }
}
