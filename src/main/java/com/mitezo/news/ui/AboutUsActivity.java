package com.mitezo.news.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.data.model.Bean;
import com.mitezo.news.manager.glide.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 关于页面
 */
public class AboutUsActivity extends BaseActivity {
	@BindView(R.id.about_view_content)
	View mContentView;
	@BindView(R.id.about_app_image)
	ImageView mAppImage;
	@BindView(R.id.about_publish)
	TextView mPublishTxt;
	@BindView(R.id.about_app_name)
	TextView mNameTxt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_about);
		// Binding must follow setContentView so the bound views exist before applyColors uses
		// them.
		ButterKnife.bind(this);
		initHeader();
		applyColors();
		requestInfo();
	}
	private void initHeader() {
		setTitleLeftIcon(R.drawable.back);
		setTitleMiddleText(getString(R.string.about_za));
	}

	@SuppressWarnings("deprecation")
	private void applyColors(){
		mContentView.setBackgroundColor(getResources().getColor(R.color.bg_desc_main));
		mAppImage.setImageDrawable(getResources().getDrawable(R.drawable.about_icon));
		mPublishTxt.setTextColor(getResources().getColor(R.color.txt_common));
		mNameTxt.setTextColor(getResources().getColor(R.color.icon_desc));
	}

	private void requestInfo() {
		Map<String, String> params = new HashMap<>();
		new AboutUsRequest(this, Request.Method.POST, ApiEndpoints.aboutUsUrl, "data", params).execute();
	}

	/**
	 * Fills the page from the server's app information; parts the server leaves empty are not
	 * shown.
	 */
	void showInfo(Bean bean) {
		if (bean == null) {
			return;
		}
		if (!TextUtils.isEmpty(bean.system_title)) {
			String name = bean.system_title;
			if (!TextUtils.isEmpty(bean.android_version)) {
				name = name + " V" + bean.android_version;
			}
			mNameTxt.setText(name);
		}
		if (!TextUtils.isEmpty(bean.system_logo)) {
			ImageLoader.loadImage(this, bean.system_logo, mAppImage);
		}
		StringBuilder publish = new StringBuilder();
		appendLine(publish, bean.copyright_info1, "");
		appendLine(publish, bean.copyright_info2, "");
		appendLine(publish, bean.kefu_phone, "客服电话：");
		appendLine(publish, bean.work_time, "工作时间：");
		mPublishTxt.setText(publish.toString());
	}

	private static void appendLine(StringBuilder builder, String value, String label) {
		if (TextUtils.isEmpty(value)) {
			return;
		}
		if (builder.length() > 0) {
			builder.append('\n');
		}
		builder.append(label).append(value);
	}
}
