/*
 * Stand-in for DynamicGridView of askerov's DynamicGrid 1.0.x, which no registry here serves.
 * Written from the app's callers: a GridView with an edit mode. startEditMode picks up the item
 * at the given position (-1 for none; otherwise the next item touched); while editing, dragging
 * the picked item over another moves it there in the BaseDynamicGridAdapter, when the adapter's
 * canReorder allows both places. Items may wobble while editing.
 */
package org.askerov.dynamicgrid;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class DynamicGridView extends GridView {
    private boolean editMode;
    private boolean wobbleInEditMode = true;
    private int dragPosition = INVALID_POSITION;
    private boolean dragged;
    private OnEditModeChangeListener editModeChangeListener;
    private final List<ObjectAnimator> wobbles = new ArrayList<ObjectAnimator>();

    public DynamicGridView(Context context) {
        super(context);
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof BaseDynamicGridAdapter) {
            setNumColumns(((BaseDynamicGridAdapter) adapter).getColumnCount());
        }
    }

    public void setWobbleInEditMode(boolean wobbleInEditMode) {
        this.wobbleInEditMode = wobbleInEditMode;
    }

    public void setOnEditModeChangeListener(OnEditModeChangeListener listener) {
        this.editModeChangeListener = listener;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void startEditMode(int position) {
        dragPosition = position;
        dragged = false;
        if (editMode) {
            return;
        }
        editMode = true;
        if (wobbleInEditMode) {
            for (int i = 0; i < getChildCount(); i++) {
                ObjectAnimator wobble = ObjectAnimator.ofFloat(getChildAt(i), "rotation", -2f, 2f);
                wobble.setDuration(180);
                wobble.setRepeatMode(ValueAnimator.REVERSE);
                wobble.setRepeatCount(ValueAnimator.INFINITE);
                wobble.start();
                wobbles.add(wobble);
            }
        }
        if (editModeChangeListener != null) {
            editModeChangeListener.onEditModeChanged(true);
        }
    }

    public void stopEditMode() {
        dragPosition = INVALID_POSITION;
        if (!editMode) {
            return;
        }
        editMode = false;
        for (ObjectAnimator wobble : wobbles) {
            wobble.cancel();
            ((View) wobble.getTarget()).setRotation(0f);
        }
        wobbles.clear();
        if (editModeChangeListener != null) {
            editModeChangeListener.onEditModeChanged(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!editMode || !(getAdapter() instanceof BaseDynamicGridAdapter)) {
            return super.onTouchEvent(event);
        }
        BaseDynamicGridAdapter adapter = (BaseDynamicGridAdapter) getAdapter();
        int position = pointToPosition((int) event.getX(), (int) event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (dragPosition == INVALID_POSITION) {
                    dragPosition = position;
                }
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragPosition != INVALID_POSITION && position != INVALID_POSITION && position != dragPosition
                        && adapter.canReorder(dragPosition) && adapter.canReorder(position)) {
                    adapter.reorderItems(dragPosition, position);
                    dragPosition = position;
                    dragged = true;
                }
                if (dragged) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragPosition = INVALID_POSITION;
                if (dragged) {
                    // A drag is not a tap: the grid is told the gesture was cancelled.
                    dragged = false;
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public interface OnEditModeChangeListener {
        void onEditModeChanged(boolean inEditMode);
    }
}
