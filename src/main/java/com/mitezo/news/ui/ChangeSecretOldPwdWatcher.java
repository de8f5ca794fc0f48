package com.mitezo.news.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.mitezo.news.R;
import com.mitezo.news.util.DeviceUtil;

/**
 * 旧密码输入变化时按是否有内容切换输入框图标
 */
class ChangeSecretOldPwdWatcher implements TextWatcher {
    /**
     * The old-password field has no error line of its own, so an edit only switches the field's
     * icon between its empty and non-empty states.
     */
    final ChangeSecretActivity activity;

    ChangeSecretOldPwdWatcher(ChangeSecretActivity activity) {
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
        if (!TextUtils.isEmpty(s))
            DeviceUtil.setDrawable(R.mipmap.icon_complete, activity.oldPwdInput, 0);
        else DeviceUtil.setDrawable(R.mipmap.icon_emptycontent, activity.oldPwdInput, 0);
    }
}
