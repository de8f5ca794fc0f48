/*
 * A full-width bottom sheet with a report entry and a font entry. It reuses a shared layout,
 * removing the hidden-option entry and giving the first two entries fixed labels. setReportTarget
 * stores the news id and listener for the report click listener. onCreate docks the window at the
 * bottom, enables cancel on outside touch and attaches both listeners.
 */
package com.mitezo.news.ui.view;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mitezo.news.R;
import com.mitezo.news.util.DeviceUtil;

public class NewsSettingDialog extends CommonDialog {

    ReportListener listener;

    Context context;
    TextView reportView;
    TextView fontView;

    long newsId;

    private NewsSettingDialog(Context context, int theme) {
        super(context, theme);

        this.context = context;

        View contentView = getLayoutInflater().inflate(R.layout.vw_report_setting, null);

        // GONE removes this entry from the layout, so it takes up no space.
        contentView.findViewById(R.id.tv_hidden_option).setVisibility(View.GONE);

        reportView = (TextView) contentView.findViewById(R.id.dialog_nearby_01);
        fontView = (TextView) contentView.findViewById(R.id.dialog_nearby_02);
        reportView.setText("投诉该文章");
        fontView.setText("调节字体");
        contentView.findViewById(R.id.dialog_top_holder).setOnClickListener(new NewsSettingCloseListener(this));

        setContent(contentView, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        Point point = DeviceUtil.getScreenSize(getContext());
        params.width = point.x;
        getWindow().setAttributes(params);

        setCanceledOnTouchOutside(true);

        bindClicks();
    }

    public static NewsSettingDialog create(Context context) {
        return new NewsSettingDialog(context, R.style.BottomDialogTheme);
    }

    /**
     * Call this before the report entry can be tapped, since the id and listener are only stored
     * here.
     */
    public void setReportTarget(long newsId, ReportListener listener) {
        this.newsId = newsId;
        this.listener = listener;
    }

    private void bindClicks() {
        reportView.setOnClickListener(new NewsSettingReportListener(this));
        fontView.setOnClickListener(new NewsSettingConfirmListener(this));
    }

    public interface ReportListener {
        void onClick();
    }

}
