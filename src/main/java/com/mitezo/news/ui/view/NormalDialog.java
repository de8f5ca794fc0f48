/*
 * A confirm/cancel dialog built only through create(), which applies NormalDialogStyle. The
 * constructor inflates the layout, attaches click listeners that hold this dialog to both buttons,
 * installs the view as the content, and sizes the window to 70% of the display width. The confirm
 * callback is stored by setCallback in a package-visible field.
 */
package com.mitezo.news.ui.view;

import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mitezo.news.R;
import com.mitezo.news.ui.BaseActivity;

public class NormalDialog extends CommonDialog{

    BaseActivity activity;

    private TextView confirmButton;

    private TextView cancelButton;

    private TextView titleText;

    private TextView contentText;

    OnConfirmListener callback;

    private NormalDialog(BaseActivity activity, int theme) {
        super(activity, theme);
        this.activity = activity;
        View baseView = getLayoutInflater().inflate(R.layout.normal_dialog_view, null);
        confirmButton = (TextView)baseView.findViewById(R.id.confirmButton);
        cancelButton = (TextView)baseView.findViewById(R.id.cancelButton);
        titleText = (TextView)baseView.findViewById(R.id.titleText);
        contentText = (TextView)baseView.findViewById(R.id.contentText);

        confirmButton.setOnClickListener(new NormalDialogConfirmListener(this));
        cancelButton.setOnClickListener(new NormalDialogCancelListener(this));
        setContent(baseView, 0);

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // On a display 1080 pixels wide this gives 756; the cast drops any fraction.
        params.width = (int)(display.getWidth() * 0.7);
        getWindow().setAttributes(params);
    }

    public static NormalDialog create(BaseActivity activity) {
        return new NormalDialog(activity, R.style.NormalDialogStyle);
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setCallback(OnConfirmListener callback) {
        this.callback = callback;
    }

    public interface OnConfirmListener {
        public void onConfirm();
    }

}
