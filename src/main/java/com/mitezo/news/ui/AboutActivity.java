package com.mitezo.news.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitezo.news.R;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * 关于页面
 */
public class AboutActivity extends BaseActivity {
	@Bind(R.id.about_view_content)
	View mContentView;
	@Bind(R.id.about_app_image)
	ImageView mAppImage;
	@Bind(R.id.about_publish)
	TextView mPublishTxt;
	@Bind(R.id.about_app_name)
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
	}
	private void initHeader() {
		setHeaderIcon(R.drawable.back);
		setHeaderTitle(getString(R.string.about_za));
	}

	@SuppressWarnings("deprecation")
	private void applyColors(){
		mContentView.setBackgroundColor(getResources().getColor(R.color.bg_desc_main));
		mAppImage.setImageDrawable(getResources().getDrawable(R.drawable.about_icon));
		mPublishTxt.setTextColor(getResources().getColor(R.color.txt_common));
		mNameTxt.setTextColor(getResources().getColor(R.color.icon_desc));
	}
}
