/*
 * Detail screen for one notification category. start packs the type, the on/off state, a title and
 * a description into extras, and the activity closes at once if readIntentExtras rejects them.
 * bindData sets the icon and background color by type with the same mapping as the settings grid,
 * fills the text, and shows the current state through updateToggleView. A toggle press reaches
 * toggleEnabled through NoticeSettingClickListener, which makes the button unclickable and sends
 * NoticeSettingToggleRequest asking for the opposite of isOpen; updateToggleView is what makes the
 * button clickable again.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;

import java.util.HashMap;
import java.util.Map;

public class NoticeSettingDetailActivity extends BaseActivity {
    RelativeLayout root;
    ImageView iconView;
    TextView titleView;
    TextView statusView;
    TextView descView;
    TextView toggleButton;
    RelativeLayout enabledContainer;

    /**
     * Category id sent as "id"; -1 marks it as absent in the extras.
     */
    private int type;
    /**
     * 1 means enabled; any other value is displayed and toggled as disabled.
     */
    int isOpen;
    private String title;
    private String desc;

    private void bindListeners() {
        toggleButton.setOnClickListener(new NoticeSettingClickListener(this));
    }

    private void bindData() {
        setTitleMiddleText("详细资料");
        setTitleLeftIcon(R.mipmap.ease_mm_title_back);
        setDividerHeight(R.color.app_dark_transparent);

        // Unknown types set no icon or color, so the layout's defaults stay.
        if (type == 1) {
            iconView.setImageResource(R.mipmap.notice3);
            ((GradientDrawable)root.getBackground().mutate()).setColor(Color.parseColor("#FF4F53"));
        }  else if (type == 2) {
            iconView.setImageResource(R.mipmap.notice4);
            ((GradientDrawable)root.getBackground().mutate()).setColor(Color.parseColor("#FFAA1D"));
        } else  if (type == 3) {
            iconView.setImageResource(R.mipmap.notice5);
            ((GradientDrawable)root.getBackground().mutate()).setColor(Color.parseColor("#13B576"));
        } else  if (type == 4) {
            iconView.setImageResource(R.mipmap.notice6);
            ((GradientDrawable)root.getBackground().mutate()).setColor(Color.parseColor("#EB6183"));
        } else if (type == 5) {
            iconView.setImageResource(R.mipmap.notice10);
            ((GradientDrawable)root.getBackground().mutate()).setColor(Color.parseColor("#00AFEC"));
        } else  if (type == 6) {
            iconView.setImageResource(R.mipmap.notice7);
            ((GradientDrawable)root.getBackground().mutate()).setColor(Color.parseColor("#AE9261"));
        } else  if (type == 7) {
            iconView.setImageResource(R.mipmap.notice2);
            ((GradientDrawable)root.getBackground().mutate()).setColor(Color.parseColor("#9B6ACA"));
        } else  if (type == 10) {
            iconView.setImageResource(R.mipmap.notice_politics);
            ((GradientDrawable)root.getBackground().mutate()).setColor(Color.parseColor("#FF363F"));
        } else  if (type == 11) {
            iconView.setImageResource(R.mipmap.notice1);
            ((GradientDrawable)root.getBackground().mutate()).setColor(Color.parseColor("#00D39D"));
        }
        titleView.setText(title);
        descView.setText(desc);

        // Draws the on/off state before the toggle listener is attached.
        updateToggleView();

        bindListeners();
    }

    /**
     * Returns false when there are no extras, when type or isOpen reads as -1, or when title or
     * desc is missing or empty, so a real value of -1 cannot be passed. Fields are assigned as
     * they are read, so a failed check can leave earlier fields set.
     */
    private boolean readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return false;
        }
        type = extras.getInt("type", -1);
        if (-1 == type) {
            return false;
        }
        isOpen = extras.getInt("isOpen", -1);
        if (-1 == isOpen) {
            return false;
        }
        title = extras.getString("title", "");
        if (TextUtils.isEmpty(title)) {
            return false;
        }
        desc = extras.getString("desc", "");
        if (TextUtils.isEmpty(desc)) {
            return false;
        }
        return true;
    }

    final void toggleEnabled() {
        // Blocks repeated presses while the toggle request is outstanding.
        toggleButton.setClickable(false);
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + type);
        // Asks for the opposite state: isOpen 1 sends isEnabled "0", and 0 or any other value
        // sends "1".
        if (isOpen == 1) {
            params.put("isEnabled", "0");
        } else {
            params.put("isEnabled", "1");
        }
        new NoticeSettingToggleRequest(
                this,
                Request.Method.POST,
                ApiEndpoints.noticeEnabledUrl,
                "",
                params
        ).execute();
    }

    final void updateToggleView() {
        // Makes the button clickable again, then redraws. Enabled shows "已启用", the enabled
        // container and a red "停用" button; otherwise it shows "未启用", hides the container and shows
        // a green "启用" button.
        toggleButton.setClickable(true);
        if (isOpen == 1) {
            statusView.setText("已启用");
            enabledContainer.setVisibility(View.VISIBLE);
            toggleButton.setText("停用");
            ((GradientDrawable)toggleButton.getBackground().mutate()).setColor(Color.parseColor("#FF4F53"));
        } else {
            statusView.setText("未启用");
            enabledContainer.setVisibility(View.GONE);
            toggleButton.setText("启用");
            ((GradientDrawable)toggleButton.getBackground().mutate()).setColor(Color.parseColor("#13B576"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_setting_detail);
        root = (RelativeLayout) findViewById(R.id.root);
        iconView = (ImageView) findViewById(R.id.iconView);
        titleView = (TextView) findViewById(R.id.titleView);
        enabledContainer = (RelativeLayout) findViewById(R.id.enabledContainer);
        statusView = (TextView) findViewById(R.id.statusView);
        descView = (TextView) findViewById(R.id.descView);
        toggleButton = (TextView) findViewById(R.id.toggleButton);

        // Invalid extras finish the activity without running bindData.
        if (readIntentExtras()) {
            bindData();
        } else {
            this.finish();
        }
    }

    public static void start(Context context, int type, int isOpen, String title, String desc) {
        // The keys must match those readIntentExtras reads; NEW_TASK allows a non-Activity context
        // to start the screen.
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("isOpen", isOpen);
        args.putString("title", title);
        args.putString("desc", desc);

        Intent intent = new Intent(context, NoticeSettingDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(args);
        context.startActivity(intent);
    }
}
