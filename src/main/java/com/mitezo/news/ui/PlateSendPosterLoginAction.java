/*
 * Login callback that, once login succeeds, opens SendPosterActivity with the plate id, type and
 * plate name as extras under plate_id, type and plate_name. A failed login does nothing.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.content.Intent;

import com.mitezo.news.ui.view.LoginDialog;

final class PlateSendPosterLoginAction implements LoginDialog.LoginStatusListener {
    final Context context;
    final int plateId;
    final int type;
    final String plateName;

    PlateSendPosterLoginAction(Context context, int plateId, int type, String plateName) {
        this.context = context;
        this.plateId = plateId;
        this.type = type;
        this.plateName = plateName;
    }

    @Override
    public void onLoginSuccess(Context context) {
        // this.context is the context stored at construction. The onLoginSuccess parameter of the
        // same name is not used.
        Intent intent = new Intent(this.context, SendPosterActivity.class);
        intent.putExtra("plate_id", plateId);
        intent.putExtra("type", type);
        intent.putExtra("plate_name", plateName);
        this.context.startActivity(intent);
    }

    @Override
    public void onLoginFailed() {

    }
}
