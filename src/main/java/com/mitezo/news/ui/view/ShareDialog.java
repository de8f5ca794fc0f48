/*
 * Bottom share sheet. The private constructor inflates the share layout and gives each platform
 * row its own click listener holding this dialog, plus a cancel row with a dismiss listener.
 * Callers obtain an instance only through create, which fixes the bottom-share theme. onCreate
 * then pins the window to the screen bottom at full screen width and lets outside taps cancel it.
 * The chosen platform listener is stored in a package-private field that classes in this package
 * can read.
 */
package com.mitezo.news.ui.view;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.mitezo.news.R;
import com.mitezo.news.util.DeviceUtil;
import com.mitezo.news.ui.protocol.OnPlatformClickListener;

/**
 * 分享dialog
 */
public class ShareDialog extends CommonDialog {

    private ShareDialog(Context context, int themeResId) {
        super(context, themeResId);

        // Inflated with a null parent, so the layout's own root layout params are not applied
        // until the view is handed to setContent.
        final View view = this.getLayoutInflater().inflate(R.layout.dlg_share, null);

        view.findViewById(R.id.weibo_layout).setOnClickListener(new ShareDialogWeiboClickListener(this));
        view.findViewById(R.id.wechat_layout).setOnClickListener(new ShareDialogWechatClickListener(this));
        view.findViewById(R.id.wechat_timeline_layout).setOnClickListener(new ShareDialogWechatTimelineClickListener(this));
        view.findViewById(R.id.qq_layout).setOnClickListener(new ShareDialogQqClickListener(this));
        view.findViewById(R.id.qzone_layout).setOnClickListener(new ShareDialogQzoneClickListener(this));
        view.findViewById(R.id.other_layout).setOnClickListener(new ShareDialogOtherClickListener(this));
        view.findViewById(R.id.cancel).setOnClickListener(new ShareDialogDismissListener(this));


        this.setContent(view, 0);
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Window settings are applied after super.onCreate so they act on the dialog's created
        // window.
        this.getWindow().setGravity(Gravity.BOTTOM);
        final WindowManager.LayoutParams params = this.getWindow().getAttributes();
        final Point point = DeviceUtil.getScreenSize(this.getContext());
        // The width is taken from the screen size at creation time; on a 1080-pixel-wide screen
        // the sheet is 1080 pixels wide.
        params.width = point.x;
        this.getWindow().setAttributes(params);
        this.setCanceledOnTouchOutside(true);
    }

    public void setOnPlatformClickListener(OnPlatformClickListener listener) {

        // May be set before or after show; it is only a stored reference.
        this.platformClickListener = listener;
    }

    public static ShareDialog create(Context context) {

        // The only way to build this dialog, since the constructor is private.
        return new ShareDialog(context, R.style.CommonDialog_ShareBottom);
    }

    OnPlatformClickListener platformClickListener;
}
