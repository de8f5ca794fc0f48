/*
 * Click handler that does nothing but open NewsPageActivity's news settings dialog.
 */
package com.mitezo.news.ui;

import android.view.View;

class NewsPageActionClickListener implements View.OnClickListener {
    final NewsPageActivity activity;

    NewsPageActionClickListener(NewsPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showNewsSettingDialog();
    }
}
