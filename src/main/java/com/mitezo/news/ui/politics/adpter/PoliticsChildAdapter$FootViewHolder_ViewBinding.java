/*
 * Wires the footer holder's progress view and text view from its inflated layout into the holder's
 * fields, and clears both on unbind so the holder keeps no view references. Unbind works once: it
 * drops the stored target, so a second call throws.
 */
package com.mitezo.news.ui.politics.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.news.R;

/**
 * Provides unbinding for {@link PoliticsChildAdapter.FootViewHolder} classes.
 */
public class PoliticsChildAdapter$FootViewHolder_ViewBinding<T extends PoliticsChildAdapter.FootViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public PoliticsChildAdapter$FootViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id; the message names the field it was meant
        // to fill.
        target.mFooterProgress = Utils.findRequiredView(source, R.id.footer_progress, "field 'mFooterProgress'");
        target.mFooterTxt = Utils.findRequiredViewAsType(source, R.id.footer_txt, "field 'mFooterTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFooterProgress = null;
        target.mFooterTxt = null;

        this.target = null;
    }
}
