package com.mitezo.news.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 权限说明对话框的“设置”按钮：打开本应用的系统设置页，让用户手动打开权限
 */
class BaseChooseActivityDialogListener implements DialogInterface.OnClickListener {
    final BaseChooseActivity activity;

    BaseChooseActivityDialogListener(BaseChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
