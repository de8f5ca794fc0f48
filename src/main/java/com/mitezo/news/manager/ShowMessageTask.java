/*
 * Shows the desc_no_more_data string as a toast on the fragment it was built with. CardNavigator
 * creates one for each openCard call.
 */
package com.mitezo.news.manager;

import com.mitezo.news.R;
import com.mitezo.news.ui.fragment.BaseFragment;

/**
 * @desc : 显示提示消息任务
 */
final class ShowMessageTask implements Runnable {

    final BaseFragment fragment;

    ShowMessageTask(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showToast(R.string.desc_no_more_data);
    }
}
