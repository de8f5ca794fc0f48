/*
 * Finds the fragment's web view by id in the given root view when constructed, and clears that
 * field on unbind; the lookup fails if the layout lacks the view.
 */
package com.mitezo.news.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.news.R;

public class MediaWebViewFragment_ViewBinding<T extends MediaWebViewFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MediaWebViewFragment_ViewBinding(T target, View source) {

        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mWebView = null;

        this.target = null;
    }
}
