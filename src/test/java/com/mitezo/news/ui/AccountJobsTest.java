package com.mitezo.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import cn.markmjw.platform.login.AuthResult;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.mitezo.news.R;
import com.mitezo.news.StubHelper;
import com.mitezo.news.StubTest;
import com.mitezo.news.data.model.User;
import com.mitezo.news.manager.LoginManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account jobs against the server stand-in: log in, register, reset and change the password,
 * bind a phone, cancel the account and log out, each from the screen that opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends StubTest {

    private Application app;

    @Before
    public void reset() {
        app = RuntimeEnvironment.getApplication();
    }

    // the Me tab logged out asks for a login; after it the tab goes on and shows the user
    @Test
    public void loginFromTheMeTabShowsTheUser() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity main = controller.get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        controller.start().postCreate(null).resume().visible();
        tabs.getTabAt(4).select();
        LoginActivity login = open(next(main));

        type(login, R.id.txt_phonenum, "13800000001");
        type(login, R.id.txt_password, "123456");
        login.findViewById(R.id.txt_login).performClick();
        StubHelper.waitFor("login", login::isFinishing);

        User user = LoginManager.getInstance(app).getUser();
        assertEquals("1", server.store.sessionUser(user.sessionid).get("id").getAsString());
        assertEquals(4, tabs.getSelectedTabPosition());
        String nickname = server.store.find("users", "1").get("nickname").getAsString();
        TextView shown = main.findViewById(R.id.personal_nickname);
        StubHelper.waitFor("the Me tab shows the user", () -> nickname.equals(shown.getText().toString()));
    }

    // register from the login screen with the SMS code; the new user can then log in
    @Test
    public void registerThenLogIn() {
        RegisterActivity register = registerScreen();
        type(register, R.id.EditTextPhoneNum, "13900000031");
        sendCode(register, R.id.TvSendConfirm);
        type(register, R.id.EditTextUserName, "新来的阿青");
        type(register, R.id.EditTextConfirmCode, server.store.code("13900000031"));
        type(register, R.id.EditTextPassword, "qwerty");
        type(register, R.id.EditTextConfirmPassword, "qwerty");
        type(register, R.id.invite_person, "MX0001");
        register.findViewById(R.id.female_button).performClick();
        register.mRigisterTxt.performClick();
        StubHelper.waitFor("register", register::isFinishing);

        JsonObject stored = server.store.find("users", "phone", "13900000031");
        assertEquals("新来的阿青", stored.get("nickname").getAsString());
        assertEquals("f", stored.get("gender").getAsString());
        assertEquals("MX0001", stored.get("invitation_code").getAsString());
        assertEquals("新来的阿青", LoginManager.getInstance(app).getUser().nickname);
        LoginManager.getInstance(app).logout();
        assertTrue(logsIn("13900000031", "qwerty"));
    }

    // reset the password from the login screen; the old one no longer logs in
    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.txt_forget).performClick();
        ResetPasswordActivity reset = open(next(login));
        type(reset, R.id.EditTextPhoneNum, "13800000002");
        sendCode(reset, R.id.TvSendConfirm);
        type(reset, R.id.EditTextConfirmCode, server.store.code("13800000002"));
        type(reset, R.id.EditTextPassword, "newpass2");
        type(reset, R.id.EditTextConfirmPassword, "newpass2");
        reset.mRegisterTxt.performClick();
        StubHelper.waitFor("reset", reset::isFinishing);

        assertEquals(app.getString(R.string.reset_successful), ShadowToast.getTextOfLatestToast());
        assertFalse(logsIn("13800000002", "654321"));
        assertTrue(logsIn("13800000002", "newpass2"));
    }

    // bind another phone from the profile editor
    @Test
    public void bindPhoneFromTheProfile() {
        StubHelper.login("13800000001");
        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class,
                new Intent(app, EditInfoActivity.class)).setup().get();
        edit.findViewById(R.id.phone_row).performClick();
        BindPhoneActivity bind = open(next(edit));
        type(bind, R.id.et_phone, "13900000032");
        sendCode(bind, R.id.send_number);
        type(bind, R.id.et_number, server.store.code("13900000032"));
        bind.findViewById(R.id.btn_submit).performClick();
        StubHelper.waitFor("bind", bind::isFinishing);

        assertEquals("13900000032", server.store.find("users", "1").get("phone").getAsString());
        assertEquals("13900000032", LoginManager.getInstance(app).getUser().phone);
        assertTrue(shadowOf(bind).getResultIntent().getBooleanExtra("bind_success", false));
    }

    // change the password from the settings; the app logs out and the new one logs in
    @Test
    public void changePasswordFromTheSettings() {
        StubHelper.login("13800000001");
        SettingActivity settings = settings(meTab());
        settings.findViewById(R.id.setting_password).performClick();
        ChangeSecretActivity change = open(next(settings));
        type(change, R.id.old_pwd_input, "123456");
        type(change, R.id.new_pwd_input, "abcdef");
        type(change, R.id.confirm_pwd_input, "abcdef");
        change.submitButton.performClick();
        StubHelper.waitFor("change", change::isFinishing);

        assertFalse(LoginManager.getInstance(app).isLoggedIn());
        assertTrue(settings.isFinishing());
        assertSame(LoginActivity.class, activityClass(next(change)));
        assertEquals("abcdef", server.store.find("users", "1").get("password").getAsString());
        assertTrue(logsIn("13800000001", "abcdef"));
    }

    // cancel the account from the settings: the notice page, then the SMS code
    @Test
    public void cancelAccountFromTheSettings() {
        StubHelper.login("13800000002");
        SettingActivity settings = settings(meTab());
        settings.findViewById(R.id.setting_cancel_account).performClick();
        FirstCancleActivity notice = open(next(settings));
        JsonObject agreement = server.store.object("agreement");
        StubHelper.waitFor("the notice", () -> notice.hintText.getText().toString()
                .equals(agreement.get("cancellation_notice_title").getAsString()));
        assertEquals(agreement.get("cancellation_notice_url").getAsString(),
                shadowOf((WebView) notice.findViewById(R.id.agreement)).getLastLoadedUrl());
        notice.nextButton.performClick();
        SecondCancleActivity cancel = open(next(notice));
        cancel.confirmButton.performClick();
        StubHelper.waitFor("the code", () -> cancel.sessionInfo != null);
        cancel.codeInput.setText(server.store.code("13800000002"));
        cancel.sendCodeButton.performClick();
        StubHelper.waitFor("cancel", cancel::isFinishing);

        assertNull(server.store.find("users", "2"));
        assertFalse(LoginManager.getInstance(app).isLoggedIn());
        assertTrue(notice.isFinishing() && settings.isFinishing());
        assertFalse(logsIn("13800000002", "654321"));
    }

    // log out from the settings; the Me tab asks for a login again and then shows the new user
    @Test
    public void logoutFromTheSettings() {
        StubHelper.login("13800000001");
        MainActivity main = meTab();
        TabLayout tabs = main.tabLayout;
        TextView shown = main.findViewById(R.id.personal_nickname);
        StubHelper.waitFor("the Me tab shows user 1", () -> nickname("1").equals(shown.getText().toString()));
        SettingActivity settings = settings(main);
        settings.findViewById(R.id.setting_logout).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        assertTrue(settings.isFinishing());
        assertFalse(LoginManager.getInstance(app).isLoggedIn());
        assertEquals(2, tabs.getSelectedTabPosition());
        tabs.getTabAt(4).select();
        LoginActivity login = open(next(main));
        type(login, R.id.txt_phonenum, "13800000002");
        type(login, R.id.txt_password, "654321");
        login.mLoginTxt.performClick();
        StubHelper.waitFor("login", login::isFinishing);
        StubHelper.waitFor("the Me tab shows user 2", () -> nickname("2").equals(shown.getText().toString()));
    }

    private static String nickname(String id) {
        return server.store.find("users", id).get("nickname").getAsString();
    }

    // the login screen's own checks and the stand-in's refusal; the platforms are not installed
    @Test
    public void loginRefusals() {
        LoginActivity login = loginScreen();
        type(login, R.id.txt_phonenum, "13800000001");
        type(login, R.id.txt_password, "12345");
        login.mLoginTxt.performClick();
        assertEquals(app.getString(R.string.toast_please_input_the_password), ShadowToast.getTextOfLatestToast());
        assertTrue(login.mLoginTxt.isEnabled());

        type(login, R.id.txt_password, "1234567");
        assertEquals("手机号或密码错误", toastAfter(() -> login.mLoginTxt.performClick()));
        assertFalse(LoginManager.getInstance(app).isLoggedIn());
    }

    // a first third-party login makes a user without a phone, who binds one to finish the login
    @Test
    public void firstThirdPartyLoginBindsAPhone() {
        LoginActivity login = loginScreen();
        AuthResult auth = new AuthResult();
        auth.from = 2;
        auth.id = "openid-31";
        auth.accessToken = "token";
        login.onLoginStatus(3, auth);
        StubHelper.waitFor("third-party login", () -> LoginManager.getInstance(app).isLoggedIn());

        User user = LoginManager.getInstance(app).getUser();
        assertTrue(user.isThird);
        assertEquals("", server.store.find("users", user.id).get("phone").getAsString());
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(202, started.requestCode);

        // binding the phone finishes the login
        BindPhoneActivity bind = open(started.intent);
        type(bind, R.id.et_phone, "13900000033");
        sendCode(bind, R.id.send_number);
        type(bind, R.id.et_number, server.store.code("13900000033"));
        bind.findViewById(R.id.btn_submit).performClick();
        StubHelper.waitFor("bind", bind::isFinishing);
        shadowOf(login).receiveResult(started.intent, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        assertTrue(login.isFinishing());
        assertEquals("13900000033", server.store.find("users", user.id).get("phone").getAsString());
    }

    // codes: a taken phone gets none for registering; a wrong one and an expired one are refused
    @Test
    public void codeRefusals() {
        RegisterActivity register = registerScreen();
        type(register, R.id.EditTextPhoneNum, "13800000001");
        assertEquals("该手机号已注册", toastAfter(() -> register.mSendConfirmTxt.performClick()));

        ResetPasswordActivity reset = open(resetIntent());
        type(reset, R.id.EditTextPhoneNum, "13800000001");
        sendCode(reset, R.id.TvSendConfirm);
        type(reset, R.id.EditTextConfirmCode, "wrong");
        type(reset, R.id.EditTextPassword, "newpass1");
        type(reset, R.id.EditTextConfirmPassword, "newpass1");
        assertEquals("验证码错误", toastAfter(() -> reset.mRegisterTxt.performClick()));
        assertEquals("123456", server.store.find("users", "1").get("password").getAsString());
    }

    // a taken nickname is refused as it is typed
    @Test
    public void takenNicknameRefused() {
        RegisterActivity register = registerScreen();
        String taken = server.store.find("users", "2").get("nickname").getAsString();
        assertEquals("该昵称已被使用", toastAfter(() -> type(register, R.id.EditTextUserName, taken)));
    }

    // the change-password screen's own checks, then the stand-in's on the old password
    @Test
    public void changePasswordRefusals() {
        StubHelper.login("13800000001");
        ChangeSecretActivity change = Robolectric.buildActivity(ChangeSecretActivity.class,
                new Intent(app, ChangeSecretActivity.class)).setup().get();
        change.submitButton.performClick();
        assertEquals("旧密码不能为空", ShadowToast.getTextOfLatestToast());
        type(change, R.id.old_pwd_input, "123456");
        type(change, R.id.new_pwd_input, "123456");
        type(change, R.id.confirm_pwd_input, "123456");
        change.submitButton.performClick();
        assertEquals("新密码不能和旧密码相同", ShadowToast.getTextOfLatestToast());
        type(change, R.id.new_pwd_input, "abcdef");
        change.submitButton.performClick();
        assertEquals("请保持两次密码输入一致", ShadowToast.getTextOfLatestToast());

        type(change, R.id.old_pwd_input, "000000");
        type(change, R.id.confirm_pwd_input, "abcdef");
        assertEquals("原密码错误", toastAfter(() -> change.submitButton.performClick()));
        assertTrue(LoginManager.getInstance(app).isLoggedIn());
        assertEquals("123456", server.store.find("users", "1").get("password").getAsString());
    }

    private LoginActivity loginScreen() {
        LoginActivity.start(app);
        return open(shadowOf(app).getNextStartedActivity());
    }

    private RegisterActivity registerScreen() {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.txt_register).performClick();
        return open(next(login));
    }

    private Intent resetIntent() {
        ResetPasswordActivity.start(app, app.getString(R.string.ABSpcSetting_reset_psd));
        return shadowOf(app).getNextStartedActivity();
    }

    /** The main screen on the Me tab (logged in). */
    private MainActivity meTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity main = controller.get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        controller.start().postCreate(null).resume().visible();
        tabs.getTabAt(4).select();
        assertEquals(4, tabs.getSelectedTabPosition());
        return main;
    }

    /** The settings, from the Me tab's row. */
    private SettingActivity settings(MainActivity main) {
        main.findViewById(R.id.personal_setting).performClick();
        return open(next(main));
    }

    /** Logs in on the login screen; whether the stand-in let the user in. */
    private boolean logsIn(String phone, String password) {
        LoginActivity login = loginScreen();
        type(login, R.id.txt_phonenum, phone);
        type(login, R.id.txt_password, password);
        toastAfter(() -> login.mLoginTxt.performClick());
        boolean in = LoginManager.getInstance(app).isLoggedIn();
        LoginManager.getInstance(app).logout();
        return in;
    }

    /** Taps a send-code button and waits for the code's toast. */
    private static void sendCode(Activity screen, int button) {
        toastAfter(() -> screen.findViewById(button).performClick());
    }

    private static String toastAfter(Runnable action) {
        int before = ShadowToast.shownToastCount();
        action.run();
        StubHelper.waitFor("a toast", () -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static Intent next(Activity screen) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) {
        return (T) Robolectric.buildActivity(activityClass(intent), intent).setup().get();
    }

    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
