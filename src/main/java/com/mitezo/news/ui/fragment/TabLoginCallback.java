/*
 * Login outcome handler for a tab that needs login. Success switches the pager to that tab and
 * posts LoginSuccessEvent. Failure selects tab 0, so the tab strip no longer shows the tab whose
 * page never opened.
 */
package com.mitezo.news.ui.fragment;

import android.content.Context;

import com.mitezo.news.event.LoginSuccessEvent;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.ui.view.LoginDialog;

class TabLoginCallback implements LoginDialog.LoginStatusListener {

    final TabSelectionListener outerListener;
    final int tabPosition;

    TabLoginCallback(TabSelectionListener outerListener, int tabPosition) {
        this.outerListener = outerListener;
        this.tabPosition = tabPosition;
    }

    @Override
    public void onLoginSuccess(Context context) {
        outerListener.host.mainPager.setCurrentItem(tabPosition);
        EventBusHelper.post(new LoginSuccessEvent());
    }

    @Override
    public void onLoginFailed() {
        //重置选中项为首页
        outerListener.host.tabLayout.getTabAt(0).select();
    }
}
