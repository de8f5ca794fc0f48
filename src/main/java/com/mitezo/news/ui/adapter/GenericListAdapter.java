/*
 * Serves as the base for list adapters whose backing list is made lazily by the subclass's
 * createItems and then filled by addItems or setItems, both of which refresh attached views.
 * Count, size and item lookup all treat a null list as empty, so the adapter works before any data
 * arrives.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class GenericListAdapter<T> extends BaseAdapter {

    public Context context;

    public List<T> items;

    public GenericListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends to the existing list, creating it first if needed. A null argument is ignored and
     * triggers no refresh.
     */
    public void addItems(List<T> list) {
        if (list != null) {
            if (items == null) {
                items = createItems();
            }
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Copies the given elements into the adapter's own list rather than keeping the argument.
     * Passing the same instance returns early, which also avoids clearing a list before copying
     * from itself; passing null leaves the current contents as they are.
     */
    public void setItems(List<T> items) {
        if (this.items == items) {
            return;
        }

        if (this.items == null) {
            this.items = createItems();
        }

        if (items == null) {
            return;
        }

        if (this.items.size() > 0) {
            this.items.clear();
        }

        this.items.addAll(items);
        notifyDataSetChanged();
    }

    protected abstract List<T> createItems();

    public int getSize() {
        return items != null ? items.size() : 0;
    }

    public List<T> getItems() {
        return this.items;
    }

    @Override
    public int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        if (this.items == null) {
            return null;
        } else {
            // Positions at or past the end yield null instead of throwing.
            return position < this.items.size() ? this.items.get(position) : null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Unlike the other mutators, this does not call notifyDataSetChanged, so callers must refresh
     * views themselves.
     */
    public void clearItems() {
        if (items != null) {
            items.clear();
        }
    }
}
