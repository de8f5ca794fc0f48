package com.daimajia.swipe.manager;

import android.view.View;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;

/**
 * Adds the per-row wiring for list adapters on top of the open/close bookkeeping in SwipeManager.
 */
public class AdapterSwipeManager extends SwipeManager{

    protected BaseAdapter adapter;

    public AdapterSwipeManager(BaseAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }

    /**
     * Called once per newly inflated row. Throws if the row has no view with the id returned for
     * this position. The ViewTag stored under that id is what updateSwipeLayout reads back later.
     */
    public void bindSwipeLayout(View convertView, int position) {
        final int swipeViewId = getSwipeLayoutResourceId(position);
        PositionBindListener bindListener = new PositionBindListener(position);
        SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(swipeViewId);
        if (swipeLayout == null)
            throw new IllegalStateException("can not find SwipeLayout in target view");
        PositionSwipeListener swipeListener = new PositionSwipeListener(position);
        swipeLayout.addSwipeListener(swipeListener);
        swipeLayout.addOnLayoutListener(bindListener);
        swipeLayout.setTag(swipeViewId, new ViewTag(position, swipeListener, bindListener));
        openLayouts.add(swipeLayout);
    }

    /**
     * Only for views already passed through bindSwipeLayout; otherwise the tag is missing. The
     * existing listeners are moved to the new position, so a recycled layout never collects
     * duplicate listeners.
     */
    public void updateSwipeLayout(View convertView, int position) {
        final int swipeViewId = getSwipeLayoutResourceId(position);
        SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(swipeViewId);
        if (swipeLayout == null) throw new IllegalStateException("can not find SwipeLayout in target view");
        ViewTag tag = (ViewTag) swipeLayout.getTag(swipeViewId);
        tag.openListener.setPosition(position);
        tag.updateListener.setPosition(position);
        tag.position = position;
    }

}
