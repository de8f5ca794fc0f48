/*
 * Fetches the latest version info and compares it with the installed version name. When the
 * server's version is newer, it shows an update dialog on the current context. A forced update
 * gets a dialog that cannot be cancelled, and declining it exits the app. An optional update gets
 * a cancelable dialog, and declining it records that the prompt was shown. Error responses and
 * non-success codes show nothing.
 */
package com.mitezo.news.manager;

import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mitezo.news.MyApplication;
import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.Version;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.DeviceUtil;
import com.mitezo.news.util.Logger;

import java.util.Map;

class VersionCheckRequest extends HttpGsonRequest<Version> {
  final DataLoader checker;
  final Map params;

  VersionCheckRequest(DataLoader checker, int method, String url, String nodeName,
      Map params) {
    super(method, url, nodeName);
    this.checker = checker;
    this.params = params;
  }

  @Override public Map<String, String> getHeaders() {
    return RequestSigner.getSignedParams(params);
  }

  @Override protected Map<String, String> getParams() {
    return params;
  }

  @Override protected void onResponse(HttpResult<Version> result) {
    ResultCode resultCode = ResultCode.fromCode(MyApplication.gContext.getCurrentContext(), result.code);
    if (resultCode == ResultCode.SUCCESS) {
      Version newVer = result.data;
      Logger.logError(newVer.toString());
      // An empty version string skips the comparison, so no dialog appears.
      if (!TextUtils.isEmpty(newVer.version)) {
        String current = DeviceUtil.getVersionName();
        // A negative result means the installed version is older. For example, "1.2.9" against
        // "1.10" compares 2 with 10, so the dialog is shown.
        if (compareVersions(current, newVer.version) < 0) {
          if (newVer.force) {//强制更新
            MaterialDialog.Builder builder = new MaterialDialog.Builder(MyApplication.gContext.getCurrentContext());
            builder.title(R.string.dialog_title);
            builder.content(newVer.msg);
            // Here force is true, so this makes the dialog non-cancelable.
            builder.cancelable(!newVer.force);
            builder.positiveText(R.string.dialog_confirm);
            builder.negativeText(R.string.dialog_close);
            builder.callback(new ForceUpdateDialogCallback(this, newVer));
            builder.show();
          } else {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(MyApplication.gContext.getCurrentContext());
            builder.title(R.string.dialog_title);
            builder.content(newVer.msg);
            // Here force is false, so the dialog can be cancelled.
            builder.cancelable(!newVer.force);
            builder.positiveText(R.string.dialog_confirm);
            builder.negativeText(R.string.dialog_close);
            builder.callback(new OptionalUpdateDialogCallback(this, newVer));
            builder.show();
          }
        }
      }
    }
  }

  /**
   * Splits both versions on dots and pads the shorter one with "0". It compares parts in order and
   * returns the first non-zero result, whose sign alone matters. For example, "1.2" against
   * "1.2.0" gives 0, and "1.2.3" against "1.2" gives a positive value.
   */
  private static int compareVersions(String a, String b) {
    String[] x = a.split("\\.");
    String[] y = b.split("\\.");
    for (int i = 0; i < Math.max(x.length, y.length); i++) {
      String s = i < x.length ? x[i].trim() : "0";
      String t = i < y.length ? y[i].trim() : "0";
      int c;
      try {
        // If either part is not a whole number, string order is used instead, where "2b" sorts
        // after "10".
        c = Long.valueOf(s).compareTo(Long.valueOf(t));
      } catch (NumberFormatException e) {
        c = s.compareTo(t);
      }
      if (c != 0) {
        return c;
      }
    }
    return 0;
  }

  @Override protected void onErrorResponse(Exception error) {
  }
}
