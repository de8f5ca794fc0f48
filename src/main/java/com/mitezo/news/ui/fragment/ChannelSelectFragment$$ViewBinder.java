/*
 * Binds ChannelSelectFragment's seven view fields from its inflated layout and wires three click
 * targets. The function button calls clickModeChange, and two further views both call clickClose.
 * unbind nulls the fields only.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ChannelSelectFragment$$ViewBinder<T extends ChannelSelectFragment> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
      View view;
        // findRequiredView throws when an id is absent, so the layout must contain every view
        // here, including the two close targets that have no field.
        view = finder.findRequiredView(source, 2131493081, "field 'mDynamicGridView'");
        target.mDynamicGridView = finder.castView(view, 2131493081, "field 'mDynamicGridView'");
        view = finder.findRequiredView(source, 2131493080, "field 'mFixedGridView'");
        target.mFixedGridView = finder.castView(view, 2131493080, "field 'mFixedGridView'");
        target.mSecondLayout = finder.findRequiredView(source, 2131493078, "field 'mSecondLayout'");
        // This view has both a field binding and a method binding, so it is cast into the field
        // and also given a click listener.
        view = finder.findRequiredView(source, 2131493085, "field 'mChannelSelectFunctionBtn' and method 'clickModeChange'");
        target.mChannelSelectFunctionBtn = finder.castView(view, 2131493085, "field 'mChannelSelectFunctionBtn'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.clickModeChange();
            }
        });
        view = finder.findRequiredView(source, 2131493083, "field 'mChannelSelectTitle'");
        target.mChannelSelectTitle = finder.castView(view, 2131493083, "field 'mChannelSelectTitle'");
        view = finder.findRequiredView(source, 2131493079, "field 'mChannelSecondTitle'");
        target.mChannelSecondTitle = finder.castView(view, 2131493079, "field 'mChannelSecondTitle'");
        target.mChannelBg = finder.findRequiredView(source, 2131493076, "field 'mChannelBg'");
        // Two separate views route to the same clickClose, matching the two ids in its @OnClick;
        // neither is kept in a field.
        view = finder.findRequiredView(source, 2131493077, "method 'clickClose'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.clickClose();
            }
        });
        view = finder.findRequiredView(source, 2131493084, "method 'clickClose'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.clickClose();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only references are cleared; the click listeners set in bind stay on their views.
        target.mDynamicGridView = null;
        target.mFixedGridView = null;
        target.mSecondLayout = null;
        target.mChannelSelectFunctionBtn = null;
        target.mChannelSelectTitle = null;
        target.mChannelSecondTitle = null;
        target.mChannelBg = null;
    }
}
