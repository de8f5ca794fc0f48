/*
 * Login screen for phone and password login, or for QQ, WeChat and Weibo authorization. Each
 * third-party handler reports to a LoginStatusListener, which moves the call to the UI thread and
 * into onLoginStatus. ThirdLoginRequest then posts an authorized AuthResult to the server. An
 * optional caller callback lives in the LoginManager singleton: onLoginFinished invokes it, back
 * reports failure to it, and finish clears it. WeChat replies arrive as EventBus events, so the
 * activity registers in onCreate and unregisters in onDestroy.
 */
package com.mitezo.news.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.markmjw.platform.login.AuthResult;
import cn.markmjw.platform.login.ILoginListener;
import cn.markmjw.platform.login.qq.QQLoginHandler;
import cn.markmjw.platform.login.wechat.WechatLoginHandler;
import cn.markmjw.platform.login.weibo.WeiboLoginHandler;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.view.LoginDialog;
import com.mitezo.news.util.DeviceUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	LoginManager loginManager;
	@BindView(R.id.txt_phonenum)
	EditText mPhoneNumTxt;
	@BindView(R.id.txt_password)
	EditText mPasswordTxt;
	@BindView(R.id.txt_login)
	TextView mLoginTxt;
	@BindView(R.id.txt_forget)
	TextView mForgetTxt;
	@BindView(R.id.txt_register)
	TextView mRegisterTxt;
	@BindView(R.id.btn_wbo_login)
	LinearLayout mWBoLoginTxt;
	@BindView(R.id.btn_qq_login)
	LinearLayout mQQLoginTxt;
	@BindView(R.id.btn_wchat_login)
	LinearLayout mWChatLoginTxt;
	@BindView(R.id.btn_back)
	ImageView mBack;

	private String phone;
	private String password;
	/**
	 * Time of the last started third-party login, shared by all three such buttons.
	 */
	private long lastClickTime;

	private boolean needLoginCallback = false;

	public static void start(Context context) {
		startWithCallback(context, null);
	}

	/**
	 * The listener goes into the LoginManager singleton, not the intent; the extra only marks that
	 * this launch wants it. Extras are always attached, even when empty, because onCreate reads
	 * them without a null check.
	 */
	public static void startWithCallback(Context context, LoginDialog.LoginStatusListener listener) {
		Bundle bundle = new Bundle();
		if (listener != null) {
			LoginManager.getInstance(context).loginCallback = listener;
			bundle.putBoolean("ext_need_login_callback", true);
		}
		Intent intent = new Intent(context, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * QQ and Weibo register a lifecycle listener wrapping their handler before login is called;
	 * WeChat does not, and its response reaches the handler through onEvent instead.
	 */
	public void loginWithQQ() {

		QQLoginHandler qqListener = new QQLoginHandler(this);
		qqListener.setRequestUserInfo(false);

		setLifecycleListener(new LoginQQListener(this, qqListener));
		qqListener.login(this, new LoginActivity.LoginStatusListener());
	}

	private void loginWithWechat() {
		// Held in a field so onEvent can pass the WeChat SendAuth response to this same handler.
		wechatHandler = new WechatLoginHandler(this);
		wechatHandler.setRequestUserInfo(false);
		wechatHandler.login(new LoginActivity.LoginStatusListener());

	}

	private void loginWithWeibo() {
		final WeiboLoginHandler weiboListener = new WeiboLoginHandler();
		weiboListener.setRequestUserInfo(false);
		setLifecycleListener(new LoginWeiboListener(this, weiboListener));
		weiboListener.login(this, new LoginActivity.LoginStatusListener());
	}

	final void resetLoginState() {
	}

	/**
	 * The callback runs only when this launch asked for it; finish then clears it.
	 */
	final void onLoginFinished() {
		if (needLoginCallback && loginManager.loginCallback != null) {
			loginManager.loginCallback.onLoginSuccess(LoginActivity.this);
		}
		this.finish();
	}

	/**
	 * Clearing after super.finish means both success and back leave no callback in the singleton.
	 */
	@Override
	public void finish() {
		super.finish();
		loginManager.loginCallback = null;
	}

	@Override
	protected boolean useImmersionBar() {
		return false;
	}

	@Override
	protected void initImmersionBar() {
		//设置共同沉浸式样式
		immersionBar = ImmersionBar.with(this);
		immersionBar.statusBarColor(R.color.t_resource_base_color)
				.fitsSystemWindows(true)
				.init();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled, and data must then be non-null; for request 202 the
		// bind_success extra chooses between finishing as logged in and showing a toast.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				// 第三方登录后绑定手机号
				case 202:
					if (data.getBooleanExtra("bind_success", false)) {
						onLoginFinished();
					} else {
						showToast("绑定手机号失败，请重新登录");
					}

					break;
				default:
			}
		}
	}

	private void requestPhoneLogin() {
		HashMap params = new HashMap();
		params.put("phone", phone);
		params.put("pwd", password);

		new LoginRequest(this, Request.Method.POST, ApiEndpoints.USER_LOGIN_URL, "data", params).execute();
	}

	@Override
	public void onBackPressed() {
		// Any stored callback hears of the failure, whether or not needLoginCallback is set.
		if (loginManager.loginCallback != null) {
			loginManager.loginCallback.onLoginFailed();
		}
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.txt_login:

				validateAndLogin();
				break;
			case R.id.btn_wchat_login:
				// Taps within 4000 ms of the last started third-party login are ignored, and the
				// time is recorded only after the login call. Example: WeChat at t, then QQ at t +
				// 3000 ms does nothing, while QQ at t + 4000 ms starts.
				if (System.currentTimeMillis() - lastClickTime < 4000) {
					return;
				}
				loginWithWechat();
				lastClickTime = System.currentTimeMillis();
				break;
			case R.id.btn_wbo_login:
				if (System.currentTimeMillis() - lastClickTime < 4000) {
					return;
				}
				loginWithWeibo();
				lastClickTime = System.currentTimeMillis();
				break;
			case R.id.btn_qq_login:
				if (System.currentTimeMillis() - lastClickTime < 4000) {
					return;
				}
				loginWithQQ();
				lastClickTime = System.currentTimeMillis();
				break;
			case R.id.txt_forget:
				ResetPasswordActivity.start(this, this.getString(R.string.ABSpcSetting_reset_psd));
				break;
			case R.id.txt_register:
				startActivity(new Intent(this, RegisterActivity.class));
				break;
			case R.id.btn_back:
				onBackPressed();
				break;
			default:
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ButterKnife.bind(this);
		loginManager = LoginManager.getInstance(this);
		Bundle bundle = getIntent().getExtras();
		needLoginCallback = bundle.getBoolean("ext_need_login_callback", false);

		EventBusHelper.register(this);

		bindClickListeners();
	}

	private void bindClickListeners() {
		mLoginTxt.setOnClickListener(this);
		mForgetTxt.setOnClickListener(this);
		mRegisterTxt.setOnClickListener(this);
		mWBoLoginTxt.setOnClickListener(this);
		mQQLoginTxt.setOnClickListener(this);
		mWChatLoginTxt.setOnClickListener(this);
		mBack.setOnClickListener(this);

	}

	@Override
	protected void onDestroy() {
		EventBusHelper.unregister(this);
		super.onDestroy();
	}

	public void onEvent(SendAuth.Resp event) {
		if (wechatHandler != null) {
			wechatHandler.handleResponse(event);
		}
	}

	/**
	 * Checks the phone, then the password, stopping with a toast at the first empty one. The
	 * password needs at least six characters: 12345 only repeats the password toast, while 123456
	 * disables the login button and sends the request.
	 */
	private void validateAndLogin() {
		final Editable inputEditable = mPhoneNumTxt.getText();

		if (inputEditable == null || inputEditable.toString().isEmpty()) {
			showToastRes(R.string.toast_please_input_mobile_number);
			return;
		}
		phone = inputEditable.toString();
		final Editable passwordEditable = mPasswordTxt.getText();
		if (passwordEditable == null || passwordEditable.toString().isEmpty()) {
			showToastRes(R.string.toast_please_input_the_password);
			return;
		}
		password = passwordEditable.toString();
		if (password.length() > 5) {
			mLoginTxt.setEnabled(false);
			requestPhoneLogin();
		} else {
			showToastRes(R.string.toast_please_input_the_password);
		}

	}

	/**
	 * Each status is posted to the UI thread, so onLoginStatus can touch views whichever thread
	 * the handler calls from.
	 */
	class LoginStatusListener implements ILoginListener {
		final LoginActivity outer = LoginActivity.this;

		private LoginStatusListener() {
		}

		@Override
		public void loginStatus(final int status, final Object data) {
			LoginActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					onLoginStatus(status, data);
				}
			});
		}
	}
	/**
	 * 0 means cancelled, 1 failed, and 2 in progress with loading shown; 4 to 6 show dialogs named
	 * by their string resources. Only 3 carrying an AuthResult goes on to the server; any other
	 * payload is treated as a failure.
	 */
	void onLoginStatus(final int status, final Object data) {

		switch (status) {
			case 0:
				hideLoading();
				showToastRes(R.string.third_party_login_cancelled);
				break;
			case 1:
				hideLoading();
				showToastRes(R.string.third_party_login_failed);
				resetLoginState();
				break;
			case 2:
				showLoadingRes(R.string.third_party_login_loading, true);
				break;
			case 3:
				if (data instanceof AuthResult) {
					submitThirdPartyLogin((AuthResult) data);
				} else {
					hideLoading();
					showDialogRes(R.string.third_party_login_get_info_failed);
					resetLoginState();
				}
				break;
			case 4:
				showDialogRes(R.string.third_party_login_no_app);
				resetLoginState();
				break;
			case 5:
				showDialogRes(R.string.third_party_login_first_time_login);
				resetLoginState();
				break;
			case 6:
				showDialogRes(R.string.third_party_login_get_info_failed);
				resetLoginState();
				break;
			default:
		}
	}

	/**
	 * Sends the platform code as a string, the openid and access token, and the device id;
	 * ThirdLoginRequest also receives the AuthResult itself.
	 */
	private void submitThirdPartyLogin(AuthResult result) {
		HashMap params = new HashMap();
		params.put("platform", "" + result.from);
		params.put("openid", result.id);
		params.put("access_token", result.accessToken);
		params.put("devID", DeviceUtil.getDeviceId());

		new ThirdLoginRequest(this, Request.Method.POST, ApiEndpoints.USER_LOGIN_ALT_URL, "data", params, result).execute();
	}

	private WechatLoginHandler wechatHandler;

}
