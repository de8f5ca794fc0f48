package com.mitezo.news.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 昵称输入变化时校验昵称是否可用
 */
class NicknameTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    NicknameTextWatcher(RegisterActivity activity) {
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
        // Every edit asks again, so only the latest nickname is checked.
        RegisterActivity.requestNicknameCheck(activity, s.toString().trim());
    }
}
