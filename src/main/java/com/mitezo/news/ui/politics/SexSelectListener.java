package com.mitezo.news.ui.politics;

import com.mitezo.news.ui.view.SexSettingDialog;

/**
 * Shows the sex picked in the dialog in the sex row of the form.
 */
class SexSelectListener implements SexSettingDialog.SexSelectListener {
    final PoliticsFirstActivity activity;

    SexSelectListener(PoliticsFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSexSelected(String sex) {
        activity.typeTv.setText(sex);
    }
}
