/*
 * Click handler that puts the LoginManager singleton into the activity's commonManager on first
 * use. It then calls claimScore if the user is logged in, or otherwise opens LoginActivity without
 * a callback.
 */
package com.mitezo.news.ui;

import android.view.View;

import com.mitezo.news.manager.LoginManager;

class SpecialLoginClickListener implements View.OnClickListener {

	final SpecialActivity activity;

	SpecialLoginClickListener(SpecialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.commonManager == null) {
			activity.commonManager = LoginManager.getInstance(activity);
		}

		if (activity.commonManager.isLoggedIn()) {
			activity.claimScore();
		} else {
			LoginActivity.start(activity);
		}
	}
}
