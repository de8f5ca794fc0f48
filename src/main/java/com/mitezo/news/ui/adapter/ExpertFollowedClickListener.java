/*
 * Click handler for an expert who is already followed: it only shows a short toast saying so,
 * using the adapter's context, and changes no state.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;
import android.widget.Toast;

class ExpertFollowedClickListener implements View.OnClickListener {
    final ExpertUserAdapter holder;

    ExpertFollowedClickListener(ExpertUserAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(holder.context, "已经关注了", Toast.LENGTH_SHORT).show();
    }
}
