/*
 * Button callback for the settings screen's logout confirmation. Cancel only closes the dialog.
 * Confirm closes it, logs out through LoginManager, posts a LoginOutEvent and finishes the
 * activity.
 */
package com.mitezo.news.ui;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mitezo.news.event.LoginOutEvent;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LoginManager;

class LogoutDialogCallback extends MaterialDialog.ButtonCallback {

    final SettingActivity activity;

    LogoutDialogCallback( SettingActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        dialog.dismiss();
        LoginManager.getInstance( activity ).logout();
        EventBusHelper.post( new LoginOutEvent() );
        activity.finish();
    }
}
