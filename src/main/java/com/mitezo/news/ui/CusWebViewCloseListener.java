/*
 * Click listener that finishes the CusWebViewActivity passed to its constructor, so a click on the
 * view it is set on closes that screen.
 */
package com.mitezo.news.ui;

import android.view.View;

class CusWebViewCloseListener implements View.OnClickListener {

	final CusWebViewActivity activity;

	CusWebViewCloseListener(CusWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
