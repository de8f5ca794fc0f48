/*
 * Centered dialog showing a points message after a sign-in. The constructor inflates the layout
 * and keeps the points text and confirm area; create applies the share theme. onCreate centers the
 * window at three quarters of the screen width and blocks cancelling by outside touch. setPoints
 * stores the value, builds highlighted text from it and only then wires the confirm area to
 * dismiss.
 */
package com.mitezo.news.ui.view;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.news.R;
import com.mitezo.news.util.DeviceUtil;
import com.mitezo.news.util.SpanUtil;

public class SignSuccessDialog extends CommonDialog {

    private SignSuccessDialog(Context context, int themeResId) {
        super(context, themeResId);

        final View view = this.getLayoutInflater().inflate(R.layout.dlg_signsuccess, null);
        this.pointsText = (TextView) view.findViewById(R.id.points);
        this.confirmLayout = (RelativeLayout) view.findViewById(R.id.layout_confirm);
        this.setContent(view, 0);
    }

    public static SignSuccessDialog create(Context context) {

        return new SignSuccessDialog(context, R.style.CommonDialog_Share);
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        this.getWindow().setGravity(Gravity.CENTER);
        final WindowManager.LayoutParams params = this.getWindow().getAttributes();
        final Point point = DeviceUtil.getScreenSize(this.getContext());
        // Integer division happens before the multiply: a 1080-pixel screen gives 270 times 3, so
        // 810 pixels, and 1081 also gives 810.
        params.width = (point.x / 4) * 3;
        this.getWindow().setAttributes(params);
        // Outside taps do not close it, so the confirm area is the intended way out.
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * Can be called before show, since the views already exist after the constructor.
     */
    public void setPoints(String points) {
        this.points = points;
        this.updatePointsText();
    }

    private void updatePointsText() {

        final SpannableString jifen = SpanUtil.highlightText(this.points, "积分", 0xFF222222);
        // The return value of this second call is not kept; jifen, passed in here, is what gets
        // displayed.
        SpanUtil.highlightText(this.points, "，当前签到总积分", jifen, 0xFF222222);
        this.pointsText.setText(jifen);

        // Set on each setPoints call, replacing the earlier listener; before setPoints runs, this
        // class attaches no listener to the confirm area.
        this.confirmLayout.setOnClickListener(v -> this.dismiss());
    }

    TextView pointsText;
    RelativeLayout confirmLayout;
    String points;
}
