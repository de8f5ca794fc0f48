/*
 * ButterKnife binding for KnockFragment. The constructor finds each required view in the inflated
 * layout, stores it in the fragment's fields and attaches click listeners to submit and locate. It
 * keeps those two views so that unbind can detach their listeners. unbind reverses all of this and
 * may run only once.
 */
package com.mitezo.news.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.news.R;
import com.mitezo.news.ui.view.WaveView;
import com.mitezo.news.ui.widget.NoScrollGridView;

public class KnockFragment_ViewBinding<T extends KnockFragment> implements Unbinder {
    protected T target;

    private View submitView;
    private View locateView;

    @UiThread
    public KnockFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the quoted field in the message.
        target.waveView = Utils.findRequiredViewAsType(source, R.id.waveView, "field 'waveView'", WaveView.class);
        target.inputContent = Utils.findRequiredViewAsType(source, R.id.inputContent, "field 'inputContent'", EditText.class);
        target.inputTitle = Utils.findRequiredViewAsType(source, R.id.inputTitle, "field 'inputTitle'", EditText.class);
        target.imageGridview = Utils.findRequiredViewAsType(source, R.id.imageGridview, "field 'imageGridview'", NoScrollGridView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
        submitView = view;
        view.setOnClickListener(new KnockFragmentClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.locate, "method 'onClick'");
        locateView = view;
        view.setOnClickListener(new KnockFragmentDebounceListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.waveView = null;
        target.inputContent = null;
        target.inputTitle = null;
        target.imageGridview = null;
        target.tvAddress = null;


        // The listeners hold this binding and the fragment, so removing them stops the released
        // views from referring to either.
        submitView.setOnClickListener(null);
        submitView = null;

        locateView.setOnClickListener(null);
        locateView = null;

        this.target = null;
    }
}
