/*
 * Holds the drawer menu's views for the activity and drives the parts of the panel that depend on
 * login state. The constructor binds the views and hides the favourite text and the first divider.
 * It then shows either the logged-in header (name, avatar, quit entry) or the login buttons, based
 * on the activity's userManager. Finally it routes the four menu rows to the activity's onClick.
 * The annotated handlers toggle the theme, show a toast, open a login dialog for one of three
 * login types, or build a logout confirmation dialog. refreshLoginState can be called again to
 * bring the panel in line with a changed login state.
 */
package com.mitezo.news.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitezo.news.R;
import com.mitezo.news.data.api.LoginType;
import com.mitezo.news.data.model.User;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.theme.ThemeManager;
import com.mitezo.news.ui.view.LoginDialog;
import com.mitezo.news.ui.widget.CircleImageView;

class ForApplyToQQActivity$DrawerViewHolder {
    /**
     * Owner activity. Its userManager must already be set before this holder is built, because the
     * constructor calls refreshLoginState, which reads it.
     */
    final ForApplyToQQActivity activity;
    @Bind(R.id.left_layout)
    View mLeftLayout;
    @Bind(R.id.favorite_layout)
    View mFavoriteView;
    @Bind(R.id.comment_layout)
    View mCommentView;
    @Bind(R.id.message_layout)
    View mMessageView;
    @Bind(R.id.setting_layout)
    View mSettingView;
    @Bind(R.id.login_layout)
    View mLoginLayout;
    @Bind(R.id.logout_layout)
    View mLogoutLayout;
    @Bind(R.id.avatar_image)
    CircleImageView mAvatarImageView;
    @Bind(R.id.username)
    TextView mUserNameTxt;
    @Bind(R.id.weibo_btn)
    TextView mWeiboBtn;
    @Bind(R.id.qq_btn)
    TextView mQQBtn;
    @Bind(R.id.wx_btn)
    TextView mWxBtn;
    @Bind(R.id.favorite_text)
    TextView mFavoriteText;
    @Bind(R.id.comment_text)
    TextView mCommentText;
    @Bind(R.id.message_text)
    TextView mMessageText;
    @Bind(R.id.setting_text)
    TextView mSettingText;
    @Bind(R.id.offline)
    TextView mOffline;
    @Bind(R.id.quit)
    TextView mQuit;
    @Bind(R.id.daynight_btn)
    TextView mDayNightBtn;
    @Bind(R.id.divider_1)
    View mDivider1;

    public ForApplyToQQActivity$DrawerViewHolder(ForApplyToQQActivity activity, View content) {
        this.activity = activity;
        // Must run before any field is used below. It fills every annotated field from content and
        // attaches the @OnClick handlers.
        ButterKnife.bind(this, content);
        // Hidden without any condition, while its row mFavoriteView still gets the activity as
        // click listener; the activity's onClick has no case for that row.
        mFavoriteText.setVisibility(View.GONE);
        mDivider1.setVisibility(View.GONE);
        refreshLoginState();
        bindMenuClicks();
    }

    /**
     * Picks the header from isLogin. When logged in, it shows the nickname, loads the avatar
     * through ImageLoader and shows the quit entry; otherwise it delegates to showLoggedOutState.
     */
    public void refreshLoginState() {
        if (activity.userManager.isLogin()) {
            mLoginLayout.setVisibility(View.VISIBLE);
            mLogoutLayout.setVisibility(View.GONE);
            // Assumes getUser returns a user whenever isLogin is true; a null user would throw on
            // user.nickname.
            User user = activity.userManager.getUser();
            mUserNameTxt.setText(user.nickname);
            ImageLoader.load(activity, user.image, mAvatarImageView, R.drawable.person);
            mQuit.setVisibility(View.VISIBLE);
        } else {
            showLoggedOutState();
        }
    }

    /**
     * Leaves the name and avatar untouched, so old values stay in the hidden login layout until
     * the next logged-in refresh overwrites them.
     */
    private void showLoggedOutState() {
        mLoginLayout.setVisibility(View.GONE);
        mLogoutLayout.setVisibility(View.VISIBLE);
        mQuit.setVisibility(View.GONE);
    }

    private void bindMenuClicks() {
        mFavoriteView.setOnClickListener(activity);
        mCommentView.setOnClickListener(activity);
        mMessageView.setOnClickListener(activity);
        mSettingView.setOnClickListener(activity);
    }

    /**
     * Only asks ThemeManager to switch; this holder changes no views itself.
     */
    @OnClick(R.id.daynight_btn)
    protected void onDayNightClick() {
        ThemeManager.getInstance().toggleTheme();
    }

    @OnClick(R.id.offline)
    protected void onOfflineClick() {
        activity.showToast(R.string.to_be_offlined);
    }

    /**
     * Each of the three login handlers passes the activity, its own LoginType and a null third
     * argument to LoginDialog.login.
     */
    @OnClick(R.id.weibo_btn)
    protected void onWeiBoLoginClick() {
        LoginDialog.login(activity, LoginType.WEIBO, null);
    }

    @OnClick(R.id.qq_btn)
    protected void onQQLoginClick() {
        LoginDialog.login(activity, LoginType.QQ, null);
    }

    @OnClick(R.id.wx_btn)
    protected void onWeChatLoginClick() {
        LoginDialog.login(activity, LoginType.WECHAT, null);
    }

    @OnClick(R.id.quit)
    protected void onQuitClick() {
        // Builds a dialog through the materialdialogs builder chain, passing the tips title, a
        // logout confirmation question, the ok and cancel labels and a LogoutConfirmCallback bound
        // to this holder. No logout happens in this method itself.
        new com.afollestad.materialdialogs.k(activity).a(R.string.dialog_tips)
                .b("确定要退出登录吗？")
                .a(true)
                .b(R.string.tip_ok)
                .c(R.string.cancel)
                .a(new LogoutConfirmCallback(this))
                .f();
    }
}
