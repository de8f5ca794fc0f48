package com.mitezo.news.ui;

import android.view.View;

import com.mitezo.news.ui.view.StrategySettingDialog;

/**
 * Click handler that creates the activity's StrategySettingDialog on first use and keeps it in
 * settingDialog. On each click it points the dialog at the current newsDetail id and shows it.
 */
class StrategyDialogClickListener implements View.OnClickListener {
    final StrategyPageActivity activity;

    StrategyDialogClickListener(StrategyPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.settingDialog == null) {
            activity.settingDialog = StrategySettingDialog.create(activity);
        }
        activity.settingDialog.setStrategyId(activity.newsDetail.id);
        activity.settingDialog.show();
    }
}
