/*
 * Shows a centered dialog with an icon, a title and an action entry. The constructor inflates the
 * layout and looks up the views, and setData fills them in later. Callers get an instance from
 * create, call setData to store the icon, title and link and bind them, then show it. onCreate
 * sizes the window to three quarters of the screen width and turns off cancel-on-outside-touch.
 * The stored link and context are read by the action entry's listener, while a tap on the root
 * layout goes to a separate listener.
 */
package com.mitezo.news.ui.view;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.news.R;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.util.DeviceUtil;

public class GetSuccessDialog extends CommonDialog {

    /**
     * The context passed at construction, used here for image loading and read by the link click
     * listener when it opens a page.
     */
    Context context;
    String linkUrl;

    private TextView actionView;
    private TextView titleView;
    private ImageView imageView;
    RelativeLayout contentLayout;

    private String title;
    private String imageUrl;

    private GetSuccessDialog(Context context, int theme) {
        super(context, theme);

        this.context = context;

        View contentView = getLayoutInflater().inflate(R.layout.vw_get_success, null);

        contentLayout = (RelativeLayout) contentView.findViewById(R.id.want_success_root);
        imageView = (ImageView) contentView.findViewById(R.id.dialog_want_success_icon);
        titleView = (TextView) contentView.findViewById(R.id.dialog_want_success_title);
        actionView = (TextView) contentView.findViewById(R.id.dialog_want_success_view);

        setContent(contentView, 0);
    }

    public static GetSuccessDialog create(Context context) {
        return new GetSuccessDialog(context, R.style.GetSuccessDialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setGravity(Gravity.CENTER);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        Point point = DeviceUtil.getScreenSize(getContext());
        // Integer division runs before the multiply, so a 1080-pixel-wide screen gives 1080 / 4 =
        // 270, then 270 * 3 = 810 pixels.
        params.width = point.x / 4 * 3;
        getWindow().setAttributes(params);

        setCanceledOnTouchOutside(false);
    }

    public void setData(String icon, String title, String url) {
        this.title = title;
        this.imageUrl = icon;
        this.linkUrl = url;
        // Binding right away works before show because the constructor has already found the
        // views.
        bindData();
    }

    private void bindData() {
        titleView.setText(title);
        ImageLoader.loadImage(context, imageUrl, imageView);

        contentLayout.setOnClickListener(new GetSuccessDismissListener(this));
        actionView.setOnClickListener(new SuccessLinkClickListener(this));
    }

}
