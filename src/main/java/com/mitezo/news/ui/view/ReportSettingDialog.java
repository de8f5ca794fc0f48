/*
 * Bottom sheet dialog offering three report options for a user. The private constructor inflates
 * the layout and wires the close button, and onCreate attaches the option listeners. Callers
 * obtain it through newInstance and pass the target with setReportArgs. submitReport then posts
 * that user id as a block request through ReportSubmitTask, which is handed the dialog itself.
 */
package com.mitezo.news.ui.view;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.util.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

public class ReportSettingDialog extends CommonDialog {

    Context context;
    TextView optionOne;
    TextView optionTwo;
    TextView optionThree;

    /**
     * Package-visible and null until setSubmitListener is called.
     */
    SubmitListener submitListener;

    /**
     * Sent by submitReport; stays 0 unless setReportArgs runs first.
     */
    private int uid;
    int reportType;

    public interface SubmitListener {
        void onSubmit();
    }

    /**
     * Private, so instances come from newInstance, which fixes the bottom-dialog theme.
     */
    private ReportSettingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        View v = getLayoutInflater().inflate(R.layout.vw_report_setting, null);
        optionOne = v.findViewById(R.id.report_option_one);
        optionTwo = v.findViewById(R.id.report_option_two);
        optionThree = v.findViewById(R.id.report_option_three);
        // Only the close button is wired here; the three option listeners wait for onCreate.
        v.findViewById(R.id.close_dialog_bt).setOnClickListener(new ReportSettingDismissListener(this));
        setContent(v, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //将对话框的大小按屏幕大小的百分比设置
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams m = getWindow().getAttributes();
        Point d = DeviceUtil.getScreenSize(getContext());
        // Width is set to the full screen width in pixels, so the sheet spans edge to edge at the
        // bottom.
        m.width = d.x;
        getWindow().setAttributes(m);
        //设置点击外围是否销毁对话框
        setCanceledOnTouchOutside(true);

        bindListeners();
    }

    public static ReportSettingDialog newInstance(Context context) {
        return new ReportSettingDialog(context, R.style.BottomDialogTheme);
    }

    private void bindListeners() {
        // Each option listener gets this dialog, so it can reach its fields and submitReport.
        optionOne.setOnClickListener(new ReportSettingComplainListener(this));
        optionTwo.setOnClickListener(new ReportSettingCloseListener(this));
        optionThree.setOnClickListener(new ReportOptionThreeClickListener(this));
    }

    public void setReportArgs(int uid, int reportType) {
        this.uid = uid;
        this.reportType = reportType;
    }

    public void setSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    /**
     * Builds a form with the single key UidBlock holding uid as a decimal string, so uid 42 gives
     * "42", and posts it to circleBlockUrl.
     */
    final void submitReport() {
        Map<String, String> params = new HashMap<>();
        params.put("UidBlock", uid + "");

        ReportSubmitTask task = new ReportSubmitTask(this,
                Request.Method.POST, ApiEndpoints.circleBlockUrl, "", params);
        task.execute();
    }
}
