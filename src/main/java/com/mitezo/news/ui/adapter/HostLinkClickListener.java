/*
 * Plays a host's linked video when its row is tapped, by passing host.url to playSecondaryVideo on
 * the adapter's context; if that context is not a ZhiboActivity, the tap does nothing.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.data.model.detail.ZhiboDetail;
import com.mitezo.news.ui.ZhiboActivity;

class HostLinkClickListener implements View.OnClickListener {
    final HostAdapter outer;
    final ZhiboDetail.Host host;

    HostLinkClickListener(HostAdapter outer, ZhiboDetail.Host host) {
        this.outer = outer;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        if(outer.context instanceof ZhiboActivity){
            ZhiboActivity activity = (ZhiboActivity) outer.context;
            activity.playSecondaryVideo(host.url);
        }
    }
}
