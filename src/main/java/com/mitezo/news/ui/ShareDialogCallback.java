/*
 * Confirm listener that calls showShare on its SubHomeActivity when the share settings dialog is
 * confirmed.
 */
package com.mitezo.news.ui;

import com.mitezo.news.ui.view.ShareSettingDialog;

class ShareDialogCallback implements ShareSettingDialog.OnSettingConfirmListener {

	final SubHomeActivity activity;

	ShareDialogCallback(SubHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.showShare();
	}
}
