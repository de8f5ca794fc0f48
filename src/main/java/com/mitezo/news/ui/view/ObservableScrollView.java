/*
 * A ScrollView that forwards each scroll change to one optional listener, passing the new
 * horizontal and vertical offsets after the base class has handled the change. Setting a new
 * listener replaces the old one; with none set, it scrolls like a plain ScrollView.
 */
package com.mitezo.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

    private OnScrollListener scrollListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(l, t);
        }
    }

    /**
     * Pass null to stop forwarding.
     */
    public void setOnScrollChangedCallback(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public interface OnScrollListener {
        void onScrolled(int l, int t);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
