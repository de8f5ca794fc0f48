/*
 * A full-width bottom sheet with a font-size seek bar and a confirm entry. Progress changes go to
 * PageFontSeekbarListener and the confirm tap goes to a close listener. Each time show runs, the
 * bar is set from the stored "page_setting_font" value, which defaults to 3.
 */
package com.mitezo.news.ui.view;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mitezo.news.R;
import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.util.DeviceUtil;
import com.mitezo.news.util.PreferenceStore;

public class NewPageSettingDialog extends CommonDialog {

    SettingFontSeekbar fontSeekBar;
    TextView confirmView;

    private NewPageSettingDialog(BaseActivity activity, int theme) {
        super(activity, theme);

        View contentView = getLayoutInflater().inflate(R.layout.vw_setting_font, null);

        fontSeekBar = (SettingFontSeekbar) contentView.findViewById(R.id.new_page_setting_font_seek_bar);
        confirmView = (TextView) contentView.findViewById(R.id.dialog_new_page_setting_cfm_view);

        fontSeekBar.setProgressChangeListener(new PageFontSeekbarListener(this));
        confirmView.setOnClickListener(new NewPageSettingCloseListener(this));

        setContent(contentView, 0);
    }

    public static NewPageSettingDialog create(BaseActivity activity) {
        return new NewPageSettingDialog(activity, R.style.NewPageSettingDialogTheme);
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
    }

    @Override
    public void show() {
        // The progress is set after super.show and reloaded on each opening, so the bar matches
        // the stored value every time the sheet appears.
        super.show();
        int fontSize = PreferenceStore.getInstance().getInt("page_setting_font", 3);
        fontSeekBar.setProgress(fontSize);
    }

}
