/*
 * Binds the navigation drawer's views and responds to taps on them. It switches between a
 * logged-in panel (nickname, avatar, quit entry) and a logged-out panel of login buttons, based on
 * the owning activity's login manager. The constructor binds views, renders the login state, then
 * routes the four management entries to the activity's own click handler. Theme, offline, login
 * and quit taps are handled here through annotated methods. The activity calls updateLoginState
 * again after its login dialog succeeds, so the drawer shows the new user.
 */
package com.mitezo.news.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mitezo.news.R;
import com.mitezo.news.data.login.LoginType;
import com.mitezo.news.data.model.User;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.theme.ThemeManager;
import com.mitezo.news.ui.view.LoginDialog;
import com.mitezo.news.ui.view.PhoneLoginDialog;
import com.mitezo.news.ui.widget.CircleImageView;

class DrawerViewHolder {
  /**
   * Owning activity: it supplies the login manager, the toast helper and the click listener for
   * the management entries.
   */
  final HomeActivity activity;
  @Bind(R.id.drawer_layout) View mLeftLayout;
  @Bind(R.id.management_collect) View mFavoriteView;
  @Bind(R.id.management_comment) View mCommentView;
  @Bind(R.id.management_message) View mMessageView;
  @Bind(R.id.management_setting) View mSettingView;
  @Bind(R.id.layout_login) View mLoginLayout;
  @Bind(R.id.layout_logout) View mLogoutLayout;
  @Bind(R.id.avatar_image_view) CircleImageView mAvatarImageView;
  @Bind(R.id.edit_user_name_text) TextView mUserNameTxt;
  @Bind(R.id.weibo_login_btn) TextView mWeiboBtn;
  @Bind(R.id.qq_login_btn) TextView mQQBtn;
  @Bind(R.id.wx_login_btn) TextView mWxBtn;
  @Bind(R.id.phone_login_btn) TextView mPhoneBtn;
  @Bind(R.id.management_collect_text) TextView mFavoriteText;
  @Bind(R.id.management_comment_text) TextView mCommentText;
  @Bind(R.id.management_message_text) TextView mMessageText;
  @Bind(R.id.management_setting_text) TextView mSettingText;
  @Bind(R.id.management_offline) TextView mOffline;
  @Bind(R.id.edit_logout_text) TextView mQuit;
  @Bind(R.id.edit_day_night_text) TextView mDayNightBtn;
  /**
   * Created on the first phone-login tap and kept for later taps.
   */
  PhoneLoginDialog phoneLoginDialog;

  public DrawerViewHolder(final HomeActivity activity, View root) {
    this.activity = activity;
    // Binding has to come before updateLoginState, which reads the bound layouts and would
    // otherwise find them unset.
    ButterKnife.bind(this, root);
    updateLoginState();
    bindClickListeners();
  }

  /**
   * Each branch sets the visibility of the same three views (login layout, logout layout, quit
   * entry), so calling this again after a login or logout fully replaces the previous state.
   */
  public void updateLoginState() {
    if (activity.loginManager.isLogin()) {
      mLoginLayout.setVisibility(View.VISIBLE);
      mLogoutLayout.setVisibility(View.GONE);
      User user = activity.loginManager.getUser();
      mUserNameTxt.setText(user.nickname);
      ImageLoader.load(activity, user.image, mAvatarImageView, 2130837588);
      mQuit.setVisibility(View.VISIBLE);
    } else {
      showLoggedOutState();
    }
  }

  private void showLoggedOutState() {
    mLoginLayout.setVisibility(View.GONE);
    mLogoutLayout.setVisibility(View.VISIBLE);
    mQuit.setVisibility(View.GONE);
  }

  private void bindClickListeners() {
    // The activity itself handles these four clicks in its onClick switch, keyed on each view's
    // id.
    mFavoriteView.setOnClickListener(activity);
    mCommentView.setOnClickListener(activity);
    mMessageView.setOnClickListener(activity);
    mSettingView.setOnClickListener(activity);
  }

  @OnClick(R.id.edit_day_night_text) protected void onDayNightClick() {
    ThemeManager.getInstance().toggleTheme();
  }

  @OnClick(R.id.management_offline) protected void onOfflineClick() {
    activity.showToast(2131034172);
  }

  @OnClick(R.id.weibo_login_btn) protected void onWeiBoLoginClick() {
    LoginDialog.startLogin(activity, LoginType.WEIBO, null);
  }

  @OnClick(R.id.qq_login_btn) protected void onQQLoginClick() {
    LoginDialog.startLogin(activity, LoginType.QQ, null);
  }

  @OnClick(R.id.wx_login_btn) protected void onWeChatLoginClick() {
    LoginDialog.startLogin(activity, LoginType.WECHAT, null);
  }

  @OnClick(R.id.edit_logout_text) protected void onQuitClick() {
    // Only builds and shows the confirmation dialog; the work done on confirmation is handed to
    // LogoutConfirmListener, which is given this holder.
    new MaterialDialog.Builder(activity).a(2131034354)
        .b("确定要退出登录吗？")
        .a(true)
        .b(2131034254)
        .c(2131034145)
        .a(new LogoutConfirmListener(this))
        .f();
  }

  @OnClick(R.id.phone_login_btn) protected void onPhoneLoginClick() {
    // reset is called before every show, the first included, so a dialog kept from an earlier tap
    // is shown again from its reset state.
    if (phoneLoginDialog == null) {
      phoneLoginDialog = PhoneLoginDialog.create(activity);
    }
    phoneLoginDialog.reset();
    phoneLoginDialog.show();
  }
}
