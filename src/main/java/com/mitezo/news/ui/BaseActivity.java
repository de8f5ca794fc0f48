package com.mitezo.news.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.mitezo.news.MyApplication;
import com.mitezo.news.R;
import com.mitezo.news.ui.protocol.ILifecycleListener;
import com.mitezo.news.ui.view.DialogBuilderHolder;
import com.mitezo.news.ui.view.TitleBarLayout;

/**
 * Base activity that wraps the content view in an optional status layout and title bar, as
 * BaseFragment does for fragments, and keeps itself in MyApplication's activity list from onCreate
 * to onDestroy.
 */
public class BaseActivity extends AppCompatActivity implements DialogBuilderHolder.StateLayoutListener, TitleBarLayout.TitleBarListener {

    /**
     * 顶部标题栏，useTitleBar()返回false时为null
     */
    protected TitleBarLayout titleBar;

    /**
     * 状态布局（加载中/空/错误/内容），useStateLayout()返回false时为null
     */
    protected DialogBuilderHolder stateLayout;

    protected ImmersionBar immersionBar;

    /**
     * True between onResume and onPause.
     */
    protected boolean resumed;

    /**
     * Main thread handler for delayed tasks of the subclasses and their helpers.
     */
    protected Handler handler = new Handler();

    private Toast toast;

    private Dialog loadingDialog;

    /**
     * Receives onActivityResult, e.g. for a third-party login that returns through this activity.
     */
    private ILifecycleListener lifecycleListener;

    /**
     * 是否添加标题栏
     */
    protected boolean useTitleBar() {
        return true;
    }

    /**
     * 是否添加状态控制
     */
    protected boolean useStateLayout() {
        return true;
    }

    protected boolean useImmersionBar() {
        return true;
    }

    /**
     * 构造状态View的builder，如果不重写这个方法则将使用默认的
     */
    protected DialogBuilderHolder.DialogBuilder createStateBuilder() {
        return null;
    }

    protected void initImmersionBar() {
        //设置共同沉浸式样式
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.t_resource_base_color)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.gContext.addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    /**
     * The wrappers nest as in BaseFragment: the title bar holds the status layout, which holds the
     * content. The immersion bar is set once the content is on the window.
     */
    @Override
    public void setContentView(View view) {
        View result = view;
        if (useStateLayout()) {
            DialogBuilderHolder.DialogBuilder builder = createStateBuilder();
            // A null builder from createStateBuilder selects the default status layout.
            if (builder == null) {
                builder = new DialogBuilderHolder.DialogBuilder(this);
            }
            builder.setStateLayoutListener(this);
            builder.setView(result);
            stateLayout = builder.build();
            result = stateLayout;
        }
        if (useTitleBar()) {
            titleBar = new TitleBarLayout(this, result);
            titleBar.setBarClickListener(this);
            result = titleBar;
        }
        super.setContentView(result);
        if (useImmersionBar()) {
            initImmersionBar();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        MyApplication.gContext.removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (lifecycleListener != null) {
            lifecycleListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void setLifecycleListener(ILifecycleListener listener) {
        this.lifecycleListener = listener;
    }

    public void setTitleLeftIcon(int resId) {
        if (titleBar == null) {
            return;
        }
        ImageView icon = (ImageView) getLayoutInflater().inflate(R.layout.vw_title_left_icon, titleBar, false);
        // -1 (CoinDetailActivity, FilterListActivity) leaves the icon without an image
        if (resId != -1) {
            icon.setImageResource(resId);
        }
        titleBar.setTitleLeft(icon);
    }

    public void setTitleMiddleText(String text) {
        if (titleBar == null) {
            return;
        }
        TextView title = (TextView) getLayoutInflater().inflate(R.layout.vw_title_middle_text, titleBar, false);
        title.setText(text);
        titleBar.setTitleMiddle(title);
    }

    public void setTitleRight(View view) {
        if (titleBar == null) {
            return;
        }
        titleBar.setTitleRight(view);
    }

    public void setTitleRightIcon(int resId) {
        if (titleBar == null) {
            return;
        }
        ImageView icon = (ImageView) getLayoutInflater().inflate(R.layout.vw_title_right_icon, titleBar, false);
        icon.setImageResource(resId);
        titleBar.setTitleRight(icon);
    }

    public void setTitleRightText(String text) {
        if (titleBar == null) {
            return;
        }
        TextView right = (TextView) getLayoutInflater().inflate(R.layout.vw_title_common_text, titleBar, false);
        right.setText(text);
        titleBar.setTitleRight(right);
    }

    /**
     * Adds the divider under the title bar.
     */
    public void setDividerHeight(int height) {
        if (titleBar == null) {
            return;
        }
        titleBar.setDivider(height);
    }

    /**
     * 标题栏左侧默认返回
     */
    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onMiddleClick() {

    }

    @Override
    public void onRightClick() {

    }

    /**
     * One Toast is reused so rapid messages replace each other.
     */
    public void showToast(String text) {
        if (toast != null) {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public void showToast(int stringRes) {
        showToast(getString(stringRes));
    }

    public void showToastRes(int stringRes) {
        showToast(getString(stringRes));
    }

    /**
     * A message dialog with a single confirm button.
     */
    public void showDialogRes(int stringRes) {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(stringRes)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * 加载框；cancelable为true时可以按返回键取消
     */
    public void showLoading(String message, boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.DialogStyleTransparent);
            loadingDialog.setContentView(R.layout.vw_base_loading);
        }
        ((TextView) loadingDialog.findViewById(R.id.loading_text)).setText(message);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    public void showLoadingRes(int stringRes, boolean cancelable) {
        showLoading(getString(stringRes), cancelable);
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Called when a load has finished (requests call it on success, and PlateActivity and
     * TopicDetailActivity override it to show their list), so it shows the content.
     */
    public void showLoadingState() {
        if (stateLayout != null) {
            stateLayout.showContent();
        }
    }

    public void showContentState() {
        if (stateLayout != null) {
            stateLayout.showContent();
        }
    }

    public void showEmptyState() {
        if (stateLayout != null) {
            stateLayout.showEmpty();
        }
    }

    public void showErrorState() {
        if (stateLayout != null) {
            stateLayout.showError();
        }
    }

    @Override
    public void onStatusRetry() {
        onRetryClick();
    }

    @Override
    public void onStatusRefresh() {
        onEmptyClick();
    }

    /**
     * 错误页点击重试
     */
    public void onRetryClick() {

    }

    /**
     * 空页面点击
     */
    public void onEmptyClick() {

    }

    /**
     * Hook for pages that run a login and must leave when it fails; empty by default.
     */
    public void onLoginFailed() {

    }
}
