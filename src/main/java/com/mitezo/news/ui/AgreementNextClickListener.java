package com.mitezo.news.ui;

import android.content.Intent;
import android.view.View;

/**
 * “下一步”：已同意注销须知时进入短信验证的注销页
 */
class AgreementNextClickListener implements View.OnClickListener {
    final FirstCancleActivity activity;

    AgreementNextClickListener(FirstCancleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.agreed) {
            activity.startActivity(new Intent(activity, SecondCancleActivity.class));
        }
    }
}
