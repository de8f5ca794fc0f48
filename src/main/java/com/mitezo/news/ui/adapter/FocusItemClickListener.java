package com.mitezo.news.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.mitezo.news.data.model.card.Apply;
import com.mitezo.news.manager.CardNavigator;

/**
 * Opens the target of a focus news page through CardNavigator, using its type, cid, url and title.
 */
class FocusItemClickListener implements View.OnClickListener {
        final NewsContentAdapter.FocusNewsPagerAdapter holder;
        final Apply.FocusNewsBean bean;

        FocusItemClickListener(NewsContentAdapter.FocusNewsPagerAdapter holder, Apply.FocusNewsBean bean) {
            this.holder = holder;
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            int type = bean.type;
            // Assumes the outer adapter's context is an Activity; the last argument is passed as
            // empty.
            CardNavigator.openTarget(type,
                    (Activity) holder.outer.context,
                    bean.cid,
                    bean.url,
                    bean.title, "");
        }
    }
