/*
 * Handles both confirm callbacks of the name dialog for EditInfoActivity. A plain name goes to
 * updateUserInfo, and an Editable goes to updateNickname.
 */
package com.mitezo.news.ui;

import android.text.Editable;
import android.text.TextUtils;

import com.mitezo.news.ui.view.EditNameDialog;

class EditNameListener implements EditNameDialog.OnNameConfirmListener {
    final EditInfoActivity activity;

    EditNameListener(EditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNameConfirmed(String name) {
        // The empty second argument leaves the gender slot blank, mirroring the gender listeners
        // that pass an empty name.
        activity.updateUserInfo(name, "");
        activity.nameDialog.dismiss();
    }

    @Override
    public void onEditableConfirmed(Editable text) {
        // Null or empty text is ignored, and unlike onNameConfirmed this path does not dismiss the
        // dialog.
        if (text != null && !TextUtils.isEmpty(text)) {
            activity.updateNickname(text.toString());
        }
    }
}
