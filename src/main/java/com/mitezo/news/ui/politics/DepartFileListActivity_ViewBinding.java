/*
 * A ButterKnife binding that finds the file list activity's RecyclerView and SwipeRefreshLayout by
 * id when it is built, and clears them in unbind. findRequiredViewAsType throws if either view is
 * missing or has the wrong type. A second unbind throws because target is already null.
 */
package com.mitezo.news.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.news.R;

public class DepartFileListActivity_ViewBinding<T extends DepartFileListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public DepartFileListActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.recyclerFile = Utils.findRequiredViewAsType(source, R.id.recycler_file, "field 'recyclerFile'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.recyclerFile = null;
            target.refreshLayout = null;
            // Clearing target marks the binding as released, which the null check above relies on.
            this.target = null;
        }
    }
}
