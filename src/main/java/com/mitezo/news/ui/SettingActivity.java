package com.mitezo.news.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.event.LoginOutEvent;
import com.mitezo.news.event.PageSettingEvent;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.view.NewPageSettingDialog;
import com.mitezo.news.ui.widget.SettingSwitch;
import com.mitezo.news.ui.widget.SettingView;
import com.mitezo.news.util.PreferenceStore;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 设置：消息设置、字体大小、清除缓存、仅Wi-Fi下加载图片、修改密码、注销账号、用户协议、隐私政策、关于我们和退出登录。
 * Password, cancel-account and log-out rows are shown only to a logged-in user.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    SettingView noticeView;
    SettingView fontView;
    View clearCacheLayout;
    TextView mClearSizeTxt;
    SettingSwitch wifiView;
    SettingView passwordView;
    SettingView cancelAccountView;
    SettingView agreementView;
    SettingView privacyView;
    SettingView aboutView;
    TextView logoutView;

    private NewPageSettingDialog fontDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitleLeftIcon(R.drawable.btn_back_page);
        setTitleMiddleText("设置");
        initViews();
        EventBusHelper.register(this);
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * Closes the settings once the account is logged out (logout, password change, account cancel).
     */
    public void onEvent(LoginOutEvent event) {
        finish();
    }

    /**
     * The font dialog's choice is kept for the article pages, as they keep it themselves.
     */
    public void onEvent(PageSettingEvent event) {
        PreferenceStore.getInstance().putInt("page_setting_font", event.font);
    }

    @Override
    protected boolean useStateLayout() {
        return false;
    }

    private void initViews() {
        noticeView = (SettingView) findViewById(R.id.setting_notice);
        fontView = (SettingView) findViewById(R.id.setting_font);
        clearCacheLayout = findViewById(R.id.setting_clear_cache);
        mClearSizeTxt = (TextView) findViewById(R.id.setting_cache_size);
        wifiView = (SettingSwitch) findViewById(R.id.setting_wifi);
        passwordView = (SettingView) findViewById(R.id.setting_password);
        cancelAccountView = (SettingView) findViewById(R.id.setting_cancel_account);
        agreementView = (SettingView) findViewById(R.id.setting_agreement);
        privacyView = (SettingView) findViewById(R.id.setting_privacy);
        aboutView = (SettingView) findViewById(R.id.setting_about);
        logoutView = (TextView) findViewById(R.id.setting_logout);

        noticeView.setTitleText("消息设置");
        fontView.setTitleText("字体大小");
        ((TextView) findViewById(R.id.setting_clear_cache_title)).setText("清除缓存");
        wifiView.setTitleText("仅Wi-Fi下加载图片");
        passwordView.setTitleText("修改密码");
        cancelAccountView.setTitleText("注销账号");
        agreementView.setTitleText("用户协议");
        privacyView.setTitleText("隐私政策");
        aboutView.setTitleText(getString(R.string.about_za));
        logoutView.setText("退出登录");
        mClearSizeTxt.setText(Formatter.formatFileSize(this, getDirSize(getCacheDir())));
        // ImageLoader 读这个开关：打开后非Wi-Fi网络下不加载图片
        wifiView.getSwithchView().setChecked(PreferenceStore.getInstance().getBoolean("key_wifi_down_setting", false));
        wifiView.getSwithchView().setOnCheckedChangeListener((button, checked) ->
                PreferenceStore.getInstance().putBoolean("key_wifi_down_setting", checked));

        if (!LoginManager.getInstance(this).isLoggedIn()) {
            passwordView.setVisibility(View.GONE);
            cancelAccountView.setVisibility(View.GONE);
            logoutView.setVisibility(View.GONE);
        }

        noticeView.setOnClickListener(this);
        fontView.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        passwordView.setOnClickListener(this);
        cancelAccountView.setOnClickListener(this);
        agreementView.setOnClickListener(this);
        privacyView.setOnClickListener(this);
        aboutView.setOnClickListener(this);
        logoutView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.setting_notice) {
            startActivity(new Intent(this, NoticeSettingActivity.class));
        } else if (id == R.id.setting_font) {
            if (fontDialog == null) {
                fontDialog = NewPageSettingDialog.create(this);
            }
            fontDialog.show();
        } else if (id == R.id.setting_clear_cache) {
            new MaterialDialog.Builder(this)
                    .content("确定要清除缓存吗？")
                    .positiveText(R.string.confirm)
                    .negativeText(R.string.cancel)
                    .callback(new SettingDialogCallback(this))
                    .show();
        } else if (id == R.id.setting_password) {
            startActivity(new Intent(this, ChangeSecretActivity.class));
        } else if (id == R.id.setting_cancel_account) {
            startActivity(new Intent(this, FirstCancleActivity.class));
        } else if (id == R.id.setting_agreement) {
            requestAgreement(1);
        } else if (id == R.id.setting_privacy) {
            requestAgreement(2);
        } else if (id == R.id.setting_about) {
            startActivity(new Intent(this, AboutUsActivity.class));
        } else if (id == R.id.setting_logout) {
            new MaterialDialog.Builder(this)
                    .content("确定要退出登录吗？")
                    .positiveText(R.string.confirm)
                    .negativeText(R.string.cancel)
                    .callback(new LogoutDialogCallback(this))
                    .show();
        }
    }

    /**
     * Type 1 opens the user protocol, 2 the privacy policy, once the agreement data arrives.
     */
    private void requestAgreement(int type) {
        Map params = new HashMap();
        new SettingAgreementRequest(this, Request.Method.POST, ApiEndpoints.userAgreementSettingUrl, null, params, type).execute();
    }

    /**
     * The cache is cleared on the main thread a moment after the dialog closes.
     */
    void scheduleDelayedTask() {
        handler.postDelayed(new ClearCacheTask(this), 300);
    }

    private static long getDirSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += getDirSize(file);
            }
        }
        return size;
    }
}
