package com.mitezo.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.mitezo.news.MyApplication;
import com.mitezo.news.R;
import com.mitezo.news.StubHelper;
import com.mitezo.news.StubTest;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.widget.PrivacyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start-up jobs against the stand-in: the splash ad, the privacy dialog, the main screen's
 * badge, deep link, expired login and exit, and the version check.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupJobsTest extends StubTest {

    private static JsonObject ad() {
        return server.store.list("splash").get(0).getAsJsonObject();
    }

    private static Intent started(Activity activity) {
        Intent[] next = new Intent[1];
        StubHelper.waitFor("a started screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void splashShowsTheAdWithItsCountdownAndATapOpensItsPage() {
        SplanActivity splash = Robolectric.buildActivity(SplanActivity.class).setup().get();
        StubHelper.waitFor("the ad", () -> splash.mJumpADtxt.getVisibility() == View.VISIBLE);
        assertEquals("跳过 " + ad().get("keep").getAsInt() + "s", splash.mJumpADtxt.getText().toString());
        assertEquals(View.VISIBLE, splash.mContent.getVisibility());

        splash.jumpTv.performClick();
        Intent page = started(splash);
        assertSame(CusWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getExtras().toString().contains(ad().get("url").getAsString()));
        StubHelper.waitFor("the view counted", () -> ad().get("views").getAsInt() == 1);
    }

    @Test
    public void splashSkipsOrGoesOnWithoutAnAd() {
        SplanActivity splash = Robolectric.buildActivity(SplanActivity.class).setup().get();
        StubHelper.waitFor("the ad", () -> splash.mJumpADtxt.getVisibility() == View.VISIBLE);
        splash.mJumpADtxt.performClick();
        assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());

        server.store.list("splash").remove(0);
        SplanActivity noAd = Robolectric.buildActivity(SplanActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), started(noAd).getComponent().getClassName());
        assertEquals(View.GONE, noAd.mJumpADtxt.getVisibility());
    }

    @Test
    public void adWithStatusOneOpensItsArticleThroughTheMainScreen() {
        ad().addProperty("status", 1);
        ad().addProperty("type", 1);
        ad().addProperty("cid", 7);
        SplanActivity splash = Robolectric.buildActivity(SplanActivity.class).setup().get();
        StubHelper.waitFor("the ad", () -> splash.mJumpADtxt.getVisibility() == View.VISIBLE);
        splash.jumpTv.performClick();
        Intent deepLink = started(splash);
        assertEquals(1, deepLink.getIntExtra("key_schema_type", -1));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, deepLink).setup().get();
        Intent article = started(main);
        assertEquals(NewsPageActivity.class.getName(), article.getComponent().getClassName());
        assertTrue(article.getExtras().toString().contains("7"));
    }

    @Test
    public void privacyDialogShowsOnceOnTheLaunchAfterTheAgreementCame() {
        main();
        StubHelper.waitFor("the agreement stored", () -> !com.mitezo.news.util.PreferenceStore.getInstance().getString("aggrement").isEmpty());
        assertFalse(ShadowDialog.getLatestDialog() instanceof PrivacyDialog);

        MainActivity second = main();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        TextView message = findMessage(dialog);
        Spanned text = (Spanned) message.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(message);
        Intent page = started(second);
        assertTrue(page.getExtras().toString().contains(server.store.object("agreement").get("privacy_policy_url").getAsString()));
        dialog.dismiss();

        main();
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    private static TextView findMessage(Dialog dialog) {
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        return (TextView) content.getChildAt(1);
    }

    @Test
    public void expiredLoginLogsOutAndReturnsToTheMainScreen() {
        StubHelper.login("13800000001");
        server.store.endSessions("1");
        MainActivity main = main();
        StubHelper.waitFor("the logout", () -> !LoginManager.getInstance(main).isLoggedIn());
        assertEquals(MainActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = main();
        main.onBackPressed();
        assertEquals(main.getString(R.string.tip_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // exit() would end the test JVM for each screen still listed
        MyApplication.gContext.removeActivity(main);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerVersionShowsTheUpdateDialogAndTheSameShowsNothing() {
        main();
        StubHelper.waitFor("the agreement stored", () -> !com.mitezo.news.util.PreferenceStore.getInstance().getString("aggrement").isEmpty());
        assertNull(ShadowDialog.getLatestDialog());

        server.store.object("version").addProperty("version", "9.9");
        server.store.object("version").addProperty("force", true);
        MainActivity main = main();
        StubHelper.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(server.store.object("version").get("msg").getAsString(), dialog.getContentView().getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Intent page = started(main);
        assertTrue(page.getExtras().toString().contains(server.store.object("version").get("url").getAsString()));
    }
}
