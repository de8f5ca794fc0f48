/*
 * Row holder for a RecyclerView whose title view is assigned by
 * SimpleAdapter$ViewHolder_ViewBinding; the constructor does not bind, so vTitle is null until
 * that binding runs.
 */
package com.mitezo.news.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mitezo.news.R;

import butterknife.BindView;

public class SimpleAdapter$ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Package-private so the binding class in this package can assign it.
         */
        @BindView(R.id.tv_title)
        TextView vTitle;

        /**
         * Passes the row's item view to the superclass.
         */
        protected SimpleAdapter$ViewHolder(View itemView) {
            super(itemView);
        }
    }
