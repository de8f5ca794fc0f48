/*
 * Bottom sheet offering a report action for one strategy, built on the shared report layout. The
 * constructor relabels the first row, hides the second row and wires close to dismiss. onCreate
 * places the window at the bottom at full screen width, allows outside-tap cancel, and binds the
 * report row. Each report tap checks the login state: logged-in users reach the report listener,
 * others are sent to the login screen. The strategy id is stored through setStrategyId and sits in
 * a package-private field; it stays 0 if never set.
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
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.LoginActivity;

public class StrategySettingDialog extends CommonDialog {

    private StrategySettingDialog(Context context, int themeResId) {
        super(context, themeResId);

        this.context = context;

        final View view = this.getLayoutInflater().inflate(R.layout.dlg_report, null);

        // The same layout as the share settings dialog is reused, so the ids keep their first and
        // second item names.
        this.reportView = (TextView) view.findViewById(R.id.first_item);
        this.hiddenView = (TextView) view.findViewById(R.id.second_item);
        this.reportView.setText("投诉该攻略");
        this.hiddenView.setVisibility(View.GONE);
        // Close only dismisses; it does not touch the strategy id or the login state.
        view.findViewById(R.id.close_view).setOnClickListener(new StrategySettingCloseListener(this));

        this.setContent(view, 0);
    }

    public static StrategySettingDialog create(Context context) {

        return new StrategySettingDialog(context, R.style.CommonDialog_Bottom);
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        this.getWindow().setGravity(Gravity.BOTTOM);
        final WindowManager.LayoutParams params = this.getWindow().getAttributes();
        final Point point = DeviceUtil.getScreenSize(this.getContext());
        params.width = point.x;
        this.getWindow().setAttributes(params);
        this.setCanceledOnTouchOutside(true);

        // Bound here rather than in the constructor, so the report row reacts only once the dialog
        // is created.
        this.bindReportClick();
    }

    /**
     * Runs once in onCreate; the login state is checked on each click, and the login screen
     * opens instead of the report when not logged in.
     */
    private void bindReportClick() {
        // Built once and reused by every tap that passes the login check.
        final View.OnClickListener reportListener = new StrategySettingReportListener(this);
        reportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on each tap, so a user who logs in while the dialog is still open gets
                // the report on the next tap.
                if (LoginManager.getInstance(getContext()).isLoggedIn()) {
                    reportListener.onClick(v);
                } else {
                    LoginActivity.start(getContext());
                }
            }
        });
    }

    public void setStrategyId(long strategyId) {
        // Stored only; nothing in this class reads it.
        this.strategyId = strategyId;
    }

    Context context;

    long strategyId;
    TextView hiddenView;
    TextView reportView;
}
