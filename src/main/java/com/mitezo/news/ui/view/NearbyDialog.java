/*
 * A bottom sheet with three filter entries and a cancel entry, each with its own click listener,
 * plus a top holder area wired to a close listener. The private constructor inflates the layout
 * and finds the views. The public constructor can then hide entries by mode. onCreate stretches
 * the window to full screen width, docks it at the bottom, allows cancel on outside touch and
 * attaches the entry listeners.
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

public class NearbyDialog extends CommonDialog {

    NearbyDialogListener listener;

    Context context;
    TextView topView;
    TextView middleView;
    TextView bottomView;
    TextView cancelView;


    private int mode;

    public NearbyDialog(Context context, int theme, int mode) {
        // The private constructor must find the views first, because the mode check below changes
        // their visibility.
        this(context, theme);
        this.mode = mode;

        // mode 1 keeps only the cancel entry
        if(this.mode == 1){
            topView.setVisibility(View.GONE);
            middleView.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
        }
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

        // Clicks are attached here, so the entries only respond after the dialog has been created
        // by showing it.
        bindClicks();
    }

    public interface NearbyDialogListener {
        void onFilterSelected(int which);
    }

    public void setListener(final NearbyDialogListener listener) {
        this.listener = listener;
    }

    public static NearbyDialog create(Context context) {
        return new NearbyDialog(context, R.style.BottomDialogTheme);
    }

    /**
     * Any mode other than 1 keeps all four entries visible.
     */
    public static NearbyDialog create(Context context, int mode) {
        return new NearbyDialog(context, R.style.BottomDialogTheme,mode);
    }

    private void bindClicks() {
        topView.setOnClickListener(new NearbyFilterOneClickListener(this));
        middleView.setOnClickListener(new NearbyFilterTwoClickListener(this));
        bottomView.setOnClickListener(new NearbyFilterThreeClickListener(this));
        cancelView.setOnClickListener(new NearbyFilterFourClickListener(this));
    }

    private NearbyDialog(Context context, int theme) {
        super(context, theme);

        this.context = context;

        View contentView = getLayoutInflater().inflate(R.layout.vw_nearby, null);

        topView = (TextView) contentView.findViewById(R.id.dialog_nearby_01);
        middleView = (TextView) contentView.findViewById(R.id.dialog_nearby_02);
        bottomView = (TextView) contentView.findViewById(R.id.dialog_nearby_03);
        cancelView = (TextView) contentView.findViewById(R.id.dialog_nearby_04);
        contentView.findViewById(R.id.dialog_top_holder).setOnClickListener(new NearbyDialogCloseListener(this));

        setContent(contentView, 0);
    }
}
