package com.daimajia.swipe.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.manager.AdapterSwipeManager;
import com.daimajia.swipe.mode.SwipeMode;

/**
 * BaseAdapter for normal adapter.
 */
public abstract class BaseSwipeAdapter extends BaseAdapter implements SwipeItemMangerInterface, SwipeAdapterInterface {

    /**
     * The manager casts this adapter to SwipeAdapterInterface to look up each row's SwipeLayout
     * id.
     */
    protected AdapterSwipeManager swipeManager = new AdapterSwipeManager(this);

    public void closeAllItems() {
        swipeManager.closeAllItems();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = generateView(position, parent);
            swipeManager.bindSwipeLayout(v, position);//即设置SwipeLayout的各种事件监听
        } else {
            swipeManager.updateSwipeLayout(v, position);
        }
        fillValues(position, v);
        return v;
    }

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    public void setMode(SwipeMode mode) {
        swipeManager.setMode(mode);
    }

}
