package com.mitezo.news.ui;

import android.view.View;

/**
 * 勾选框：切换是否同意注销须知，未同意时“下一步”不可点
 */
class AgreementToggleListener implements View.OnClickListener {
    final FirstCancleActivity activity;

    AgreementToggleListener(FirstCancleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.agreed = !activity.agreed;
        activity.backButton.setSelected(activity.agreed);
        activity.nextButton.setEnabled(activity.agreed);
    }
}
