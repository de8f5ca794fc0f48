/*
 * Wires the popup panel's views into a PopupFunctionFragment. bind looks up each view by id in the
 * source, stores it in the matching field and, for the four buttons, installs a click listener
 * that calls the fragment's handler. unbind clears the same five fields. findRequiredView throws
 * if an id is absent, so the inflated layout must contain all five ids.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.mitezo.news.R;

public class PopupFunctionFragment$$ViewBinder<T extends PopupFunctionFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the error message raised when the view is missing or
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.func_offline, "field 'mFuncOffline' and method 'clickOffline'");
    target.mFuncOffline = finder.castView(view, R.id.func_offline, "field 'mFuncOffline'");
    // A debouncing listener ignores rapid repeat taps, so a quick double tap runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickOffline();
      }
    });
    view = finder.findRequiredView(source, R.id.func_day_night, "field 'mFuncDayNight' and method 'clickNight'");
    target.mFuncDayNight = finder.castView(view, R.id.func_day_night, "field 'mFuncDayNight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickNight();
      }
    });
    view = finder.findRequiredView(source, R.id.func_share, "field 'mFuncShare' and method 'clickShare'");
    target.mFuncShare = finder.castView(view, R.id.func_share, "field 'mFuncShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickShare();
      }
    });
    view = finder.findRequiredView(source, R.id.func_close, "field 'mFuncClose' and method 'clickClose'");
    // No cast is needed because mFuncClose is declared as a plain View.
    target.mFuncClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickClose();
      }
    });
    target.mPopupBg = finder.findRequiredView(source, R.id.popup_function_bg, "field 'mPopupBg'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the fragment's references to the old view tree so it is not kept
    // reachable after unbinding.
    target.mFuncOffline = null;
    target.mFuncDayNight = null;
    target.mFuncShare = null;
    target.mFuncClose = null;
    target.mPopupBg = null;
  }
}
