package com.mitezo.news.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.mitezo.news.R;

/**
 * Tells the user as soon as the body passes the 140 characters that submit() accepts.
 */
class ContentTextWatcher implements TextWatcher {
    final KnockFragment fragment;

    ContentTextWatcher(KnockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 140) {
            fragment.showToast(R.string.desc_too_long);
        }
    }
}
