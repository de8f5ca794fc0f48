/*
 * A popup panel offering offline download, day/night toggle, share and close actions. Its views
 * are bound in onCreateView, and the root is made clickable so taps on the panel do not fall
 * through to the layout below. While resumed it is a ThemeManager listener, and onThemeChanged
 * recolours it and swaps the day/night button's icon and label. Close, and the end of a share,
 * post a HideFuncPopupEvent rather than hiding the view directly, so whoever receives that event
 * decides how the panel goes away; show2 only makes the root visible again.
 */
package com.mitezo.news.ui.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitezo.news.R;
import com.mitezo.news.event.HideFuncPopupEvent;
import com.mitezo.news.manager.EventBusManager;
import com.mitezo.news.theme.Theme;
import com.mitezo.news.theme.ThemeListener;
import com.mitezo.news.theme.ThemeManager;
import com.mitezo.news.ui.view.ShareDialog;

/**
 * 功能点开窗口片断
 */
public class PopupFunctionFragment extends Fragment implements ThemeListener {

	/**
	 * Filled by ButterKnife.bind in onCreateView; null before that.
	 */
	@Bind(R.id.popup_function_bg) View mPopupBg;
	@Bind(R.id.func_offline) TextView mFuncOffline;
	@Bind(R.id.func_day_night) TextView mFuncDayNight;
	@Bind(R.id.func_share) TextView mFuncShare;
	@Bind(R.id.func_close) View mFuncClose;

	/**
	 * Created on the first share tap and reused afterwards, so its title and callback are set only
	 * once.
	 */
	ShareDialog shareDialog;
	/**
	 * Saved in onAttach and used to build the share dialog.
	 */
	Activity activity;

	View rootView;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// 注入宿主activity
		this.activity = activity;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.fragment_popupfunction, container, false);

		// 设置整个根布局可点击：此处用于响应点击事件，防止点击事件传递到下层布局
		rootView.setClickable(true);
		// 注册到ButterKnife框架
		ButterKnife.bind(this, rootView);

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registered only between onResume and onPause, so theme changes made while paused do not
		// reach onThemeChanged through this listener.
		ThemeManager.getInstance().addListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		ThemeManager.getInstance().removeListener(this);
	}

	public boolean isShowing() {
		// Returns false before onCreateView has run, while rootView is still null.
		return rootView != null && rootView.getVisibility() == View.VISIBLE;
	}

	// 展开该窗口
	public void show2() {
		// Requires onCreateView to have run first; rootView is null until then.
		rootView.setVisibility(View.VISIBLE);
	}

	// 离线观看按钮被点击
	@OnClick(R.id.func_offline)
	public void clickOffline() {
		Toast.makeText(getActivity(), R.string.download_video, Toast.LENGTH_SHORT).show();
	}

	// 夜间模式按钮被点击
	@OnClick(R.id.func_day_night)
	public void clickNight() {
		// While this fragment is registered, the toggle comes back to it through onThemeChanged,
		// which updates this button's icon and text.
		ThemeManager.getInstance().toggleDayNight();
	}

	// 分享按钮被点击
	@OnClick(R.id.func_share)
	public void clickShare() {
		if (shareDialog == null) {
			shareDialog = ShareDialog.create(activity);
			shareDialog.setTitle("分享至");
			shareDialog.setCallback(new ShareDialog.ShareCallBack() {
				@Override
				public void onShare(int which) {
					// 分享操作结束后隐藏面板
					EventBusManager.post(new HideFuncPopupEvent());
				}
			});
		}
		shareDialog.show();
	}

	// 关闭按钮被点击
	@OnClick(R.id.func_close)
	public void clickClose() {
		EventBusManager.post(new HideFuncPopupEvent());
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onThemeChanged(Theme theme) {
		// Label colours are applied to three of the buttons; the close button is a plain View and
		// is not recoloured.
		mPopupBg.setBackgroundColor(getResources().getColor(R.color.popup_bg));

		mFuncOffline.setTextColor(getResources().getColor(R.color.popup_func_text));
		mFuncDayNight.setTextColor(getResources().getColor(R.color.popup_func_text));
		mFuncShare.setTextColor(getResources().getColor(R.color.popup_func_text));

		// The branch reads the current theme from ThemeManager rather than the parameter: in DAY
		// the night-mode drawable and first label are shown, otherwise the day-mode drawable and
		// second label.
		if (ThemeManager.getInstance().getTheme() == Theme.DAY) {
			Drawable icon = getResources().getDrawable(R.drawable.daynight_night_mode);
			// setCompoundDrawables draws the drawable with its existing bounds, so they are set to
			// the intrinsic size first or the icon would have no size.
			icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
			mFuncDayNight.setCompoundDrawables(null, icon, null, null);
			mFuncDayNight.setText(R.string.action_day_night_mode);

		} else {
			Drawable icon = getResources().getDrawable(R.drawable.daynight_day_mode);
			icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
			mFuncDayNight.setCompoundDrawables(null, icon, null, null);
			mFuncDayNight.setText(R.string.action_day_night_mode2);

		}
	}
}
