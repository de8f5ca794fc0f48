/*
 * Clears the owning TrimmedTextView's cached ellipsized text on every text change, so no cached
 * value outlives the text it was made from. The before and after hooks are left empty.
 */
package com.mitezo.news.ui.view;

import android.text.Editable;
import android.text.TextWatcher;

class TrimmedTextWatcher implements TextWatcher {
  final TrimmedTextView view;

  TrimmedTextWatcher(TrimmedTextView trimmedTextView) {
    view = trimmedTextView;
  }

  @Override
  public void afterTextChanged(Editable editable) {
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    view.ellipsizedText = null;
  }
}
