/*
 * Handles the buttons of the optional update dialog. Accepting opens the version's url as an
 * in-app web page on the current context. Declining only stores the "has_show_update_dialog" flag
 * in preferences.
 */
package com.mitezo.news.manager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mitezo.news.MyApplication;
import com.mitezo.news.data.model.Version;
import com.mitezo.news.ui.CusWebViewActivity;
import com.mitezo.news.util.PreferenceStore;

class OptionalUpdateDialogCallback extends MaterialDialog.ButtonCallback {
  final VersionCheckRequest owner;
  final Version version;

  OptionalUpdateDialogCallback(VersionCheckRequest owner, Version version) {
    this.owner = owner;
    this.version = version;
  }

  @Override public void onNegative(MaterialDialog dialog) {
    dialog.dismiss();
    // Unlike the forced dialog, declining here leaves the app running.
    PreferenceStore.getInstance().putBoolean("has_show_update_dialog", true);
  }

  @Override public void onPositive(MaterialDialog dialog) {
    dialog.dismiss();
    CusWebViewActivity.openPage(MyApplication.gContext.getCurrentContext(), version.url, "");
  }
}
