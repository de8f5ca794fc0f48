/*
 * Click handler that makes no request and only shows a toast on SpecialActivity_new saying the
 * item is already followed.
 */
package com.mitezo.news.ui;

import android.view.View;

class AlreadyFollowedClickListener implements View.OnClickListener {
    final SpecialActivity_new activity;

    AlreadyFollowedClickListener(SpecialActivity_new activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showToast("已经关注了");
    }
}
