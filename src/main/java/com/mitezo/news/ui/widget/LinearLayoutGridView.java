package com.mitezo.news.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A grid that does not scroll, for use inside lists: the adapter's views are laid out in rows of
 * three equal cells, all of them measured and shown. It is rebuilt whenever the adapter's data
 * changes. Item clicks reach the listener only while the view is enabled.
 */
public class LinearLayoutGridView extends LinearLayout {

    public interface OnGridItemClickListener {
        /**
         * parent is this grid, or null when a caller reports a click on an image shown outside
         * it.
         */
        void onGridItemClick(LinearLayout parent, View view, int position);
    }

    private static final int NUM_COLUMNS = 3;

    private ListAdapter adapter;
    private OnGridItemClickListener onItemClickListener;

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

    public LinearLayoutGridView(Context context) {
        this(context, null);
    }

    public LinearLayoutGridView(Context context, AttributeSet attrs) {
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

    public void setOnItemClickListener(OnGridItemClickListener listener) {
        onItemClickListener = listener;
    }

    private void bindViews() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        final int count = adapter.getCount();
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            // Seven items make rows of 3, 3 and 1; the last row keeps empty space on the right.
            if (i % NUM_COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                row.setWeightSum(NUM_COLUMNS);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final View item = adapter.getView(i, null, row);
            final int position = i;
            item.setOnClickListener(v -> {
                if (isEnabled() && onItemClickListener != null) {
                    onItemClickListener.onGridItemClick(this, v, position);
                }
            });
            row.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        }
    }
}
