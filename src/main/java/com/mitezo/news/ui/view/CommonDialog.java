package com.mitezo.news.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 通用弹框：子类用setContent放入自己的布局；直接使用时可设置标题和左右两个按钮。
 * 按钮点击后弹框自动关闭。
 */
public class CommonDialog extends AlertDialog {

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CommonDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * 设置弹框内容，spacing为内容四周的留白（像素）
     */
    public void setContent(View view, int spacing) {
        setView(view, spacing, spacing, spacing, spacing);
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        setButton(BUTTON_NEGATIVE, text, listener);
    }

    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        setButton(BUTTON_POSITIVE, text, listener);
    }
}
