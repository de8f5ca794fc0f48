package com.mitezo.news.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.news.ui.CusWebViewActivity;
import com.mitezo.news.util.DensityUtil;
import com.mitezo.news.util.PreferenceStore;

/**
 * First-launch consent dialog: names the user agreement and the privacy policy, each opening its
 * page when tapped, and asks the user to agree. Agreeing records consent under
 * "key_pre_app_first_launch", so MainActivity does not ask again; declining clears it, so the
 * next launch asks again, and closes the activity. Back and outside taps do not close it.
 */
public class PrivacyDialog extends Dialog {

    private static final String KEY_FIRST_LAUNCH = "key_pre_app_first_launch";

    private PrivacyDialog(final Activity activity, String protocolTitle, String protocolUrl, String policyTitle, String policyUrl) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        final int padding = DensityUtil.dpToPx(20);
        final LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(padding, padding, padding, padding);

        final TextView titleView = new TextView(activity);
        titleView.setText("用户协议与隐私政策");
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        content.addView(titleView);

        final SpannableStringBuilder message = new SpannableStringBuilder("欢迎使用！请您在使用前仔细阅读");
        appendLink(message, activity, protocolTitle, protocolUrl);
        message.append("和");
        appendLink(message, activity, policyTitle, policyUrl);
        message.append("，点击“同意”即表示您已阅读并同意上述条款。");
        final TextView messageView = new TextView(activity);
        messageView.setText(message);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setPadding(0, padding / 2, 0, padding / 2);
        // Without LinkMovementMethod the titles would draw as links but not react to taps.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        content.addView(messageView);

        final LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        final Button disagreeButton = new Button(activity);
        disagreeButton.setText("不同意");
        disagreeButton.setOnClickListener(v -> {
            PreferenceStore.getInstance().putBoolean(KEY_FIRST_LAUNCH, true);
            dismiss();
            activity.finish();
        });
        final Button agreeButton = new Button(activity);
        agreeButton.setText("同意");
        agreeButton.setOnClickListener(v -> {
            PreferenceStore.getInstance().putBoolean(KEY_FIRST_LAUNCH, false);
            dismiss();
        });
        buttons.addView(disagreeButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        buttons.addView(agreeButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        content.addView(buttons);

        setContentView(content);
    }

    /**
     * Appends 《title》 as a link to url.
     */
    private static void appendLink(SpannableStringBuilder builder, final Activity activity, final String title, final String url) {
        final int start = builder.length();
        builder.append("《").append(title != null ? title : "").append("》");
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                CusWebViewActivity.openPage(activity, url, title);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Link text is blue with no underline, as on the register screen.
                ds.setColor(Color.parseColor("#2E8CFF"));
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static PrivacyDialog create(Activity activity, String protocolTitle, String protocolUrl, String policyTitle, String policyUrl) {
        return new PrivacyDialog(activity, protocolTitle, protocolUrl, policyTitle, policyUrl);
    }
}
