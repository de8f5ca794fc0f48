package com.mitezo.news.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.mitezo.news.R;
import com.mitezo.news.util.DeviceUtil;

/**
 * 文本改变
 */
class ChangeSecretConfirmPwdWatcher implements TextWatcher {
    /**
     * Resets the confirm field's error look on each edit.
     */
    final ChangeSecretActivity activity;

    ChangeSecretConfirmPwdWatcher(ChangeSecretActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit clears the shown mismatch error and the error background.
        activity.confirmPwdError.setVisibility(View.GONE);
        activity.confirmPwdInput.setBackgroundResource(R.drawable.bg_input_rectangle);
        // Filled text uses the title colour; empty text uses the subtitle colour.
        if (!TextUtils.isEmpty(s)) {
            DeviceUtil.setTextColorRes(R.color.font_title, activity.confirmPwdInput, 0);
        } else {
            DeviceUtil.setTextColorRes(R.color.font_subtitle, activity.confirmPwdInput, 0);
        }
    }
}
