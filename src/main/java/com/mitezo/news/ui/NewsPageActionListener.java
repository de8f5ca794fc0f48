/*
 * Click handler that only calls showNewsSettingDialog on NewsPageActivity, the same action as
 * NewsPageActionClickListener.
 */
package com.mitezo.news.ui;

import android.view.View;

class NewsPageActionListener implements View.OnClickListener {
    final NewsPageActivity activity;

    NewsPageActionListener(NewsPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showNewsSettingDialog();
    }
}
