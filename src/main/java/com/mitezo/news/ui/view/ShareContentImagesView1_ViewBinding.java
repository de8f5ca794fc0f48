/*
 * ButterKnife binding for ShareContentImagesView1. The constructor looks up expand_list in source
 * and assigns it to mExpandView, and fails if the view is absent or is not a RecyclerView. unbind
 * clears the field and the target, and a second call throws IllegalStateException.
 */
package com.mitezo.news.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.news.R;

public class ShareContentImagesView1_ViewBinding<T extends ShareContentImagesView1> implements Unbinder {
    protected T target;

    @UiThread
    public ShareContentImagesView1_ViewBinding(T target, View source) {
        this.target = target;

        target.mExpandView = Utils.findRequiredViewAsType(source, R.id.expand_list, "field 'mExpandView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mExpandView = null;

        this.target = null;
    }
}
