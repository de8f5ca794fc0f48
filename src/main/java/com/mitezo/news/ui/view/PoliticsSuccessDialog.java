/*
 * A centered confirmation dialog that builds a fixed message around a submission id and highlights
 * the id in it. create() builds it; setSubmitId stores the id and rewrites the message, so the
 * text is meaningful only after that call. onCreate sizes the window to 90% of screen width and
 * blocks dismissal by touching outside.
 */
package com.mitezo.news.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mitezo.news.R;
import com.mitezo.news.util.DeviceUtil;
import com.mitezo.news.util.SpanUtil;

public class PoliticsSuccessDialog extends CommonDialog {

    TextView messageView;

    TextView closeButton;

    /**
     * Zero until setSubmitId is called.
     */
    private int submitId;

    private PoliticsSuccessDialog(Context context, int theme) {
        super(context, theme);
        View baseView = getLayoutInflater().inflate(R.layout.politics_success_view, null);
        messageView = (TextView)baseView.findViewById(R.id.highlightText);
        closeButton = (TextView)baseView.findViewById(R.id.close);
        setContent(baseView, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DeviceUtil.getScreenSize(getContext()).x / 10 * 9;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(false);
    }

    public static PoliticsSuccessDialog create(Context context) {
        return new PoliticsSuccessDialog(context, R.style.NormalDialogStyle);
    }

    public void setSubmitId(int id) {
        this.submitId = id;
        updateMessage();
    }

    private void updateMessage() {
        String message = "您的问政已经成功提交ID为" + submitId + "。经核实后将会转到相关部门进行处理，感谢您的参与。";
        // The id's decimal text is the highlight keyword and matches the digits put into the
        // message; e.g. id 42 highlights "42".
        messageView.setText(SpanUtil.highlightText(message, "" + submitId, 0xffe00f00));
        closeButton.setOnClickListener(v -> dismiss());
    }

}
