package com.mitezo.news.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A list that does not scroll, for use inside other lists: every adapter view is added as a row
 * of this vertical LinearLayout, followed by the footer view if one is set. The rows are rebuilt
 * whenever the adapter's data changes.
 */
public class LinearLayoutListView extends LinearLayout {

    private ListAdapter adapter;
    private View footerView;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            bindViews();
        }

        @Override
        public void onInvalidated() {
            bindViews();
        }
    };

    public LinearLayoutListView(Context context) {
        this(context, null);
    }

    public LinearLayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        bindViews();
    }

    /**
     * Shown below the last row; null removes it.
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
        bindViews();
    }

    private void bindViews() {
        removeAllViews();
        if (adapter != null) {
            final int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                addView(adapter.getView(i, null, this));
            }
        }
        if (footerView != null) {
            // A footer still inside an earlier parent is moved here.
            if (footerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) footerView.getParent()).removeView(footerView);
            }
            addView(footerView);
        }
    }
}
