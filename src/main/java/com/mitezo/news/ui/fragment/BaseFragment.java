/*
 * Base for the app's fragments. It builds the view from a subclass's createContentView, can wrap
 * it in a DialogBuilderHolder status view and then a TitleBarLayout, and routes status and
 * title-bar callbacks to hooks that subclasses override. A lazyLoadPending flag is armed in
 * onCreate or onCreateView, depending on getLoadTiming. The first of onResume or
 * setUserVisibleHint(true) to find the fragment visible consumes the flag and calls onLazyLoad.
 * The activity field lives from onAttach to onDetach, and the view references are cleared in
 * onDestroyView. A destroyed flag and a reused Toast keep showToast from posting once the view is
 * gone.
 */
package com.mitezo.news.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.mitezo.news.ui.view.DialogBuilderHolder;
import com.mitezo.news.ui.view.TitleBarLayout;

public abstract class BaseFragment extends Fragment implements DialogBuilderHolder.StateLayoutListener, TitleBarLayout.TitleBarListener {

    /**
     * Loading时机
     */
    public enum LoadTiming {
        /**
         * create时进行加载
         */
        WHEN_CREATED,
        /**
         * view创建完毕后的时机进行加载
         */
        WHEN_VIEW_CREATED
    }

    /**
     * Null when shouldAttachStatusView returns false or after onDestroyView, which is why every
     * show or hide method below checks it first.
     */
    protected DialogBuilderHolder statusViewManager;

    /**
     * 内容部分
     */
    protected View contentView;

    /**
     * 顶部标题栏
     */
    protected TitleBarLayout titleBarView;

    public abstract void initViews();

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 构造状态View的builder，如果不重写这个方法则将使用默认的
     */
    protected DialogBuilderHolder.DialogBuilder createStatusBuilder() {
        // Returning null makes attachStatusView fall back to a DialogBuilder built with the
        // attached activity.
        return null;
    }

    @Override
    public void onStatusRetry() {

    }

    @Override
    public void onStatusRefresh() {

    }

    /**
     * 是否需要添加状态控制
     */
    protected boolean shouldAttachStatusView() {
        return true;
    }


    protected boolean shouldAttachTitleBar() {
        return false;
    }

    /**
     * 绑定状态entity-view
     */
    private void attachStatusView(View source) {
        DialogBuilderHolder.DialogBuilder builder = createStatusBuilder();
        if (builder == null) {
            // Uses the activity field, so onAttach must already have run; in the normal lifecycle
            // onCreateView comes after it.
            builder = new DialogBuilderHolder.DialogBuilder(activity);
        }
        builder.setStateLayoutListener(this);
        builder.setView(source);
        statusViewManager = builder.build();
    }

    private void attachTitleBar(View source) {
        titleBarView = new TitleBarLayout(activity, source);
        titleBarView.setBarClickListener(this);
    }

    public boolean isLazyLoadPending() {
        return lazyLoadPending;
    }

    /**
     * 如果不需要懒加载功能就无需理会
     */
    public boolean isLazyLoadSupported() {
        return false;
    }

    protected LoadTiming getLoadTiming() {
        return LoadTiming.WHEN_VIEW_CREATED;
    }

    public void showLoading() {
        if (statusViewManager != null) {
            statusViewManager.showLoading();
        }
    }

    public void hideLoading() {
        if (statusViewManager != null) {
            statusViewManager.hideLoading();
        }
    }

    public void showEmpty() {
        if (statusViewManager != null) {
            statusViewManager.showEmpty();
        }
    }

    public void showError() {
        if (statusViewManager != null) {
            statusViewManager.showError();
        }
    }

    public void showContent() {
        if (statusViewManager != null) {
            statusViewManager.showContent();
        }
    }

    /**
     * Host activity from onAttach; it is null before attach and after onDetach, which showToast
     * checks.
     */
    public Activity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // With WHEN_CREATED the flag is armed once per fragment instance, so a view recreated
        // later does not load again.
        if (getLoadTiming() == LoadTiming.WHEN_CREATED) {
            lazyLoadPending = true;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With WHEN_VIEW_CREATED every new view re-arms the flag, so a view rebuilt after
        // onDestroyView runs onLazyLoad again.
        if (getLoadTiming() == LoadTiming.WHEN_VIEW_CREATED) {
            lazyLoadPending = true;
        }
        View result;
        contentView = createContentView(inflater, container, savedInstanceState);
        // The content view may arrive already inside a parent, and Android's ViewGroup refuses a
        // child that has one, so it is detached before being wrapped or returned.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        result = contentView;
        // The order sets the hierarchy: with both enabled, the title bar wraps the status view,
        // the status view wraps the content, and the outermost view is returned.
        if (shouldAttachStatusView()) {
            attachStatusView(result);
            result = statusViewManager;
        }
        if (shouldAttachTitleBar()) {
            attachTitleBar(result);
            result = titleBarView;
        }

        return result;
    }

    private Toast toast;

    @Override
    public void onDestroyView() {
        // Toasts stop here and resume only when onViewCreated clears the flag for a new view.
        destroyed = true;
        contentView = null;
        statusViewManager = null;
        titleBarView = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only when the fragment is the visible page; a fragment that is not visible waits
        // for setUserVisibleHint(true).
        if (getUserVisibleHint()) {
            if (lazyLoadPending) {
                lazyLoadPending = false;
                onLazyLoad();
            }
        }
    }

    protected void onLazyLoad() {

    }


    @Override
    public void onLeftClick() {
        onTitleBarLeftClick();
    }

    @Override
    public void onMiddleClick() {
        onTitleBarTitleClick();
    }

    @Override
    public void onRightClick() {
        onTitleBarRightClick();
    }

    public void onTitleBarLeftClick() {
        //默认空实现
    }

    public void onTitleBarTitleClick() {

    }

    public void onTitleBarRightClick() {

    }

    private boolean lazyLoadPending = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initViews();
        destroyed = false;

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // contentView is null before onCreateView and after onDestroyView, so a visibility
            // hint that arrives without a view leaves the flag armed for onResume.
            if (contentView != null && lazyLoadPending) {
                lazyLoadPending = false;
                onLazyLoad();
            }
        }
    }

    public void showStatusTip(String msg) {
        if (statusViewManager != null) {
            statusViewManager.showTip(msg);
        }
    }


    public void showToast(int stringRes) {
        // getString needs an attached context, so a detached fragment drops the message.
        if (!isAdded()) {
            return;
        }
        showToast(getString(stringRes));
    }

    private boolean destroyed = false;

    protected void showToast(String text) {
        // Calls made while the fragment is not resumed are dropped.
        if (!isResumed()) {
            return;
        }
        // Reusing one Toast replaces the text on screen instead of queuing another, so two quick
        // calls show only the second text.
        if (toast != null) {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            if (activity != null && !destroyed) {
                toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
            }
        }
        if (toast != null && activity != null && !destroyed) {
            toast.show();
        }
    }
}
