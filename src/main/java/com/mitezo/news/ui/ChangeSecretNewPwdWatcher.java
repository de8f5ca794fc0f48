package com.mitezo.news.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.mitezo.news.R;
import com.mitezo.news.util.DeviceUtil;

/**
 * 新密码输入变化时隐藏错误提示，并按是否有内容切换输入框图标
 */
class ChangeSecretNewPwdWatcher implements TextWatcher {
    /**
     * Changes to the new-password field clear the old error and switch the field's icon between
     * its empty and non-empty states.
     */
    final ChangeSecretActivity activity;

    ChangeSecretNewPwdWatcher(ChangeSecretActivity activity) {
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
        // Any edit clears the previous validation error, so the message is hidden and the border
        // reset to gray before the icon is picked.
        activity.newPwdError.setVisibility(View.GONE);
        activity.newPwdInput.setBackgroundResource(R.drawable.shape_border_gray);
        // TextUtils.isEmpty treats null and zero length alike, so both get the empty-state icon.
        if (!TextUtils.isEmpty(s))
            DeviceUtil.setDrawable(R.mipmap.icon_complete, activity.newPwdInput, 0);
        else DeviceUtil.setDrawable(R.mipmap.icon_emptycontent, activity.newPwdInput, 0);

    }


}
