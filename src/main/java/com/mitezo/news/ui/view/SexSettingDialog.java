/*
 * Bottom sheet dialog with female and male options, built through newInstance with the
 * bottom-dialog theme. The private constructor inflates the layout and wires the close button.
 * onCreate stretches the window to the full screen width at the bottom, lets an outside touch
 * cancel it, and then attaches the option click listeners, each of which is given the dialog. The
 * listener from setSexSelectListener is stored in a package-visible field and takes the choice as
 * a String.
 */
package com.mitezo.news.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.mitezo.news.R;
import com.mitezo.news.util.DensityUtil;

public class SexSettingDialog extends CommonDialog {

    Context context;
    View femaleOption;
    View maleOption;

    /**
     * Null until setSexSelectListener is called.
     */
    SexSelectListener listener;

    private SexSettingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        View v = getLayoutInflater().inflate(R.layout.dialog_sex_choose, null);
        femaleOption = v.findViewById(R.id.female_option);
        maleOption = v.findViewById(R.id.male_option);
        v.findViewById(R.id.close_dialog_bt).setOnClickListener(new SexSettingCloseClickListener(this));
        setContent(v, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //将对话框的大小按屏幕大小的百分比设置
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams m = getWindow().getAttributes();
        // Full screen width in pixels from DensityUtil, so the sheet spans edge to edge.
        m.width = DensityUtil.getScreenWidth(getContext());
        getWindow().setAttributes(m);

        //设置点击外围是否销毁对话框
        setCanceledOnTouchOutside(true);

        bindListeners();
    }

    public static SexSettingDialog newInstance(Context context) {
        return new SexSettingDialog(context, R.style.BottomDialogTheme);
    }

    public void setSexSelectListener(SexSelectListener listener) {
        this.listener = listener;
    }

    private void bindListeners() {
        // Listeners are attached only in onCreate, after the window attributes are set.
        maleOption.setOnClickListener(new MaleOptionClickListener(this));
        femaleOption.setOnClickListener(new FemaleOptionClickListener(this));
    }

    public interface SexSelectListener {
        void onSexSelected(String sex);
    }

}
