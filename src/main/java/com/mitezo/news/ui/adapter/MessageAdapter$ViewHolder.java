/*
 * Holds the title, time and context text views of one message row, bound from the given item view;
 * unlike the map holder, it does not put itself in the view's tag.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.mitezo.news.R;

import butterknife.Bind;
import butterknife.ButterKnife;

public class MessageAdapter$ViewHolder {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.context)
    TextView context;

    final MessageAdapter adapter;

    public MessageAdapter$ViewHolder(MessageAdapter adapter, View itemView) {
        this.adapter = adapter;

        ButterKnife.bind(this, itemView);
    }
}
