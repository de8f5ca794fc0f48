package com.daimajia.swipe.manager;

import android.support.v7.widget.RecyclerView;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.mode.SwipeMode;

import java.util.HashSet;
import java.util.Set;

/**
 * - 首先调用bindSwipeLayout()给每个SwipeLayout绑定开关监听器
 * 之后用updateSwipeLayout()更新其position
 *
 * - closeAllExcept()遍历openLayouts中的SwipeLayout，并关闭除指定布局外的所有布局。
 */
public abstract class SwipeManager implements SwipeItemMangerInterface {
    protected BaseAdapter baseAdapter;
    protected RecyclerView.Adapter recyclerAdapter;
    /**
     * Single mode uses openPosition; Multiple mode uses multiOpenPositions.
     */
    private SwipeMode mode = SwipeMode.Single;
    public final int invalidPosition = -1;
    /*
    记录所有绑定过监听器的SwipeLayout
     */
    protected Set<SwipeLayout> openLayouts;
    /*
    Multiple模式下记录所有打开的元素位置
     */
    protected Set<Integer> multiOpenPositions;
    /*
    记录某一时刻唯一一个打开的位置
     */
    protected int openPosition = -1;

    public SwipeManager(BaseAdapter baseAdapter) {
        multiOpenPositions = new HashSet<>();
        openLayouts = new HashSet<>();
        if (baseAdapter == null) {
            throw new IllegalArgumentException("Adapter can not be null");
        }
        if (!(baseAdapter instanceof SwipeItemMangerInterface)) {
            throw new IllegalArgumentException("adapter should implement the SwipeAdapterInterface");
        }
        this.baseAdapter = baseAdapter;
    }

    public boolean isOpen(int position) {
        if (mode == SwipeMode.Multiple) {
            return multiOpenPositions.contains(position);
        } else {
            return openPosition == position;
        }
    }

    /**
     * Switching mode drops all open state and forgets every bound layout. Rows bound before the
     * switch are then out of reach of closeAllItems and closeAllExcept.
     */
    public void setMode(SwipeMode mode) {
        this.mode = mode;
        multiOpenPositions.clear();
        openLayouts.clear();
        openPosition = -1;
    }

    public int getSwipeLayoutResourceId(int position) {
        if (null != baseAdapter) {
            return ((SwipeAdapterInterface) baseAdapter).getSwipeLayoutResourceId(position);
        }
        if (null != recyclerAdapter) {
            return ((SwipeAdapterInterface) recyclerAdapter).getSwipeLayoutResourceId(position);
        }

        return -1;
    }

    /**
     * Closes every other bound layout, whether it is open or not, including recycled off-screen
     * rows.
     */
    public void closeAllExcept(SwipeLayout layout) {
        for (SwipeLayout s : openLayouts) {
            if (s != layout)
                s.close();
        }
    }

    /**
     * Resets the open state for the current mode, then closes every bound layout.
     */
    public void closeAllItems() {
        if (mode == SwipeMode.Multiple) {
            multiOpenPositions.clear();
        } else {
            openPosition = invalidPosition;
        }
        for (SwipeLayout s : openLayouts) {
            s.close();
        }
    }


    /*
    每个SwipeLayout绑定一个记住自身position的开关监听器。
     */
    class PositionSwipeListener extends SimpleSwipeListener {
        /**
         * Mutable because a recycled row reuses this listener for another item.
         */
        private int position;

        PositionSwipeListener(int position) {
            this.position = position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            // In Single mode, opening a row closes the others and makes it the only recorded open
            // position.
            if (mode == SwipeMode.Multiple)
                multiOpenPositions.add(position);
            else {
                closeAllExcept(layout);
                openPosition = position;
            }
        }

        @Override
        public void onClose(SwipeLayout layout) {
            // In Single mode any close clears openPosition, even if the closing row was not the
            // recorded one.
            if (mode == SwipeMode.Multiple) multiOpenPositions.remove(position);
            else openPosition = -1;
        }

        @Override
        public void onStartOpen(SwipeLayout layout) {
            // The others are closed as soon as a drag starts, so in Single mode two rows never
            // slide open together.
            if (mode == SwipeMode.Single)
                closeAllExcept(layout);
        }
    }


    //布局时按记录的状态打开或关闭
    class PositionBindListener implements SwipeLayout.OnLayout {
        private int position;

        PositionBindListener(int position) {
            this.position = position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * Replays the recorded state on every layout without animation. A recycled view then shows
         * the state of its current position, not the previous one.
         */
        @Override
        public void onLayout(SwipeLayout layout) {
            boolean isOpen = isOpen(position);
            if (isOpen) {
                layout.open(false, false);//不带动画打开
            } else {
                layout.close(false, false);//不带动画关闭
            }
        }
    }

    /**
     * Stored as the SwipeLayout's tag under its resource id; position follows the listeners'
     * positions.
     */
    class ViewTag {
        PositionSwipeListener openListener;
        PositionBindListener updateListener;
        int position;

        ViewTag(int position, PositionSwipeListener openListener, PositionBindListener updateListener) {
            this.openListener = openListener;
            this.updateListener = updateListener;
            this.position = position;
        }
    }

}
