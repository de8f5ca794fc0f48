/*
 * Handles taps on the video header's follow button when the detail is already followed. It only
 * shows a short toast through the adapter's context.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;
import android.widget.Toast;

class AlreadyFollowedClickListener implements View.OnClickListener {

    AlreadyFollowedClickListener(VideosAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(adapter.context, "已经关注了", Toast.LENGTH_SHORT).show();
    }

    final VideosAdapter adapter;
}
