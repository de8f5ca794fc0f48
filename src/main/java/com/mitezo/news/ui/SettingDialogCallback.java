package com.mitezo.news.ui;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Setting dialog buttons; onNegative only dismisses, and onPositive dismisses and then schedules the delayed task.
 */
class SettingDialogCallback extends MaterialDialog.ButtonCallback {
    final SettingActivity activity;
    SettingDialogCallback(SettingActivity settingActivity) {
        this.activity=settingActivity;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        dialog.dismiss();
        activity.scheduleDelayedTask();
    }
}
