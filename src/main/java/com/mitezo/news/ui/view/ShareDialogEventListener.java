/*
 * Click handler that forwards a retry request to the holder's stateListener through onStatusRetry,
 * and does nothing when no listener is set.
 */
package com.mitezo.news.ui.view;

import android.view.View;

class ShareDialogEventListener implements View.OnClickListener {

    final DialogBuilderHolder host;

    ShareDialogEventListener(DialogBuilderHolder host) {
        this.host = host;
    }

    @Override
    public void onClick(final View v) {
        if (host.stateListener != null) {
            host.stateListener.onStatusRetry();
        }
    }
}
