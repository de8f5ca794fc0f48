/*
 * Stand-in for TagFlowLayout of hongyang's FlowLayout (com.zhy:flowlayout-lib 1.0.x), which no
 * registry here serves. Written from the app's callers: a FlowLayout that fills itself with the
 * adapter's tag views; a tap toggles the tag's selected state, reports the selected positions to
 * the OnSelectListener and then the tap to the OnTagClickListener.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter adapter;
    private final Set<Integer> selected = new HashSet<Integer>();
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(this);
        onChanged();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    /**
     * Rebuilds the tag views from the adapter, selecting the positions the adapter holds.
     */
    @Override
    public void onChanged() {
        removeAllViews();
        selected.clear();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            boolean checked = adapter.getSelectedList().contains(i);
            if (checked) {
                selected.add(i);
            }
            tag.setSelected(checked);
            tag.setOnClickListener(new TagClick(i));
            addView(tag);
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    private class TagClick implements OnClickListener {
        final int position;

        TagClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            boolean checked = !selected.contains(position);
            if (checked) {
                selected.add(position);
            } else {
                selected.remove(position);
            }
            v.setSelected(checked);
            if (onSelectListener != null) {
                onSelectListener.onSelected(new HashSet<Integer>(selected));
            }
            if (onTagClickListener != null) {
                onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
            }
        }
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
