/*
 * Dismiss listener bound to a BaseChooseActivity; when its dialog is dismissed, onDismiss runs
 * with an empty body and changes nothing.
 */
package com.mitezo.news.ui;

import android.content.DialogInterface;

class BaseChooseDismissListener implements DialogInterface.OnDismissListener {

	final BaseChooseActivity activity;

	BaseChooseDismissListener(BaseChooseActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onDismiss(DialogInterface dialog) {

	}
}
