/*
 * Bottom sheet with a single confirm action and a close button, built on the report layout. The
 * constructor inflates that layout, hides both item rows, keeps the action view and wires close to
 * a plain dismiss. onCreate places the window at the bottom at full screen width and then binds
 * the action view to a listener that dismisses and calls the confirm listener. That listener reads
 * the field when clicked, so setOnSettingConfirmListener works before or after show. Instances
 * come only from create.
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

public class ShareSettingDialog extends CommonDialog {

    private ShareSettingDialog(Context context, int themeResId) {
        super(context, themeResId);

        this.context = context;

        final View view = this.getLayoutInflater().inflate(R.layout.dlg_report, null);

        this.firstItem = (TextView) view.findViewById(R.id.first_item);
        this.secondItem = (TextView) view.findViewById(R.id.second_item);
        // Both item rows of the shared report layout are hidden, leaving only the action and close
        // controls visible.
        this.firstItem.setVisibility(View.GONE);
        this.secondItem.setVisibility(View.GONE);
        this.actionView = (TextView) view.findViewById(R.id.action);
        view.findViewById(R.id.close_view).setOnClickListener(new ShareSettingCloseListener(this));

        setContent(view, 0);
    }

    public static ShareSettingDialog create(Context context) {

        return new ShareSettingDialog(context, R.style.CommonDialog_Bottom);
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

        // The confirm click is wired only here, so it is not active until the dialog has been
        // created.
        this.bindClick();
    }

    private void bindClick() {

        this.actionView.setOnClickListener(new ShareSettingConfirmClickListener(this));
    }

    public void setOnSettingConfirmListener(OnSettingConfirmListener listener) {
        // Null is allowed; the confirm click then only dismisses.
        this.listener = listener;
    }

    TextView actionView;
    Context context;
    TextView firstItem;
    OnSettingConfirmListener listener;
    TextView secondItem;

    /**
     * Implemented by callers to learn that the action was tapped; invoked after the dialog has
     * already been dismissed.
     */
    public interface OnSettingConfirmListener {

        void onConfirm();
    }
}
