/*
 * A centered notice dialog showing a title, a body, and a line of text with a keyword highlighted.
 * Build it with create(): the constructor inflates and installs the layout, onCreate centers the
 * window at 90% of screen width and turns off dismissal by touching outside, and setData stores
 * the four strings and pushes them into the views. The close button dismisses the dialog.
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

public class PoliticsNoticeDialog extends CommonDialog{

    TextView highlightView;

    TextView closeButton;

    TextView contentView;

    TextView titleView;

    private String title;

    private String highlight;

    private String content;

    private String keyword;

    private PoliticsNoticeDialog(Context context, int theme) {
        super(context, theme);
        View baseView = getLayoutInflater().inflate(R.layout.politics_notice_view, null);
        highlightView = (TextView)baseView.findViewById(R.id.highlightText);
        closeButton = (TextView)baseView.findViewById(R.id.close);
        contentView = (TextView)baseView.findViewById(R.id.content);
        titleView = (TextView) baseView.findViewById(R.id.title);
        setContent(baseView, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Integer division comes first, so a width of 1080 gives 1080/10*9 = 972, and 1085 also
        // gives 108*9 = 972.
        params.width = DeviceUtil.getScreenSize(getContext()).x / 10 * 9;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(false);
    }

    public static PoliticsNoticeDialog create(Context context) {
        return new PoliticsNoticeDialog(context, R.style.NormalDialogStyle);
    }

    public void setData(String title, String highlight, String content, String keyword) {
        this.title = title;
        this.highlight = highlight;
        this.content = content;
        this.keyword = keyword;
        updateViews();
    }

    private void updateViews() {
        highlightView.setText(SpanUtil.highlightText(this.highlight, this.keyword, 0xff4a90e2));
        titleView.setText(this.title);
        contentView.setText(this.content);
        // The close listener is set again on each setData call; only the latest one is kept.
        closeButton.setOnClickListener(v -> dismiss());
    }
}
