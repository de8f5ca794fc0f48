/*
 * Stand-in for TagAdapter of hongyang's FlowLayout (com.zhy:flowlayout-lib 1.0.x), which no
 * registry here serves. Written from the app's callers: holds the tag data, makes one view per tag
 * through getView, and keeps the positions to show as selected.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    private final Set<Integer> selectedList = new HashSet<Integer>();
    private OnDataChangedListener listener;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Sets the positions shown as selected and has the layout rebuild its tags.
     */
    public void setSelectedList(Set<Integer> set) {
        selectedList.clear();
        if (set != null) {
            selectedList.addAll(set);
        }
        if (listener != null) {
            listener.onChanged();
        }
    }

    Set<Integer> getSelectedList() {
        return selectedList;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.listener = listener;
    }

    interface OnDataChangedListener {
        void onChanged();
    }
}
