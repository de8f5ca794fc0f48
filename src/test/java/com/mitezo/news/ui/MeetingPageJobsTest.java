package com.mitezo.news.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.mitezo.news.R;
import com.mitezo.news.StubHelper;
import com.mitezo.news.StubTest;
import com.mitezo.news.data.model.User;
import com.mitezo.news.manager.LocateManager;
import com.mitezo.news.qr.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/**
 * A meeting notice's page in MeetingWebViewActivity; its openQR opens the scan screen and the
 * code comes back to the page's sign, its getLatAndLng answers the location. The WebView runs no
 * script here, so the test makes the calls the page's buttons make.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingPageJobsTest extends StubTest {

    @Before
    public void resetStore() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void clearLocation() {
        System.clearProperty("amap.location");
    }

    @Test
    public void meetingPageSignsInWithTheScannedCodeAndGivesTheLocation() {
        System.setProperty("amap.location", "30.2741,120.1551,浙江省,江城市,上城区,330102,0571,市民中心");
        User user = StubHelper.login("13800000001");
        // the meeting notice as the message centre lists it, opened as its row does
        JsonObject notice = server.store.filter("notices", "category", "meeting").get(0).getAsJsonObject();
        MeetingWebViewActivity.start3(RuntimeEnvironment.getApplication(), notice.get("url").getAsString(), "");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MeetingWebViewActivity meeting = Robolectric.buildActivity(MeetingWebViewActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ShadowWebView web = shadowOf(meeting.webView);
        assertEquals(notice.get("url").getAsString(), web.getLastLoadedUrl());
        assertEquals(user.sessionid, web.getLastAdditionalHttpHeaders().get("sessionid"));

        // openQR('1') opens the scan screen for a result; its code goes to the page's sign
        MeetingWebViewActivity.JsInterface app = (MeetingWebViewActivity.JsInterface) web.getJavascriptInterface("app");
        app.openQR("1");
        ShadowLooper.idleMainLooper();
        Intent scan = shadowOf(meeting).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        ((EditText) capture.findViewById(R.id.capture_input)).setText("MEETING-1-SIGN");
        capture.findViewById(R.id.capture_confirm).performClick();
        shadowOf(meeting).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertEquals("javascript:sign('1','MEETING-1-SIGN')", web.getLastLoadedUrl());
        System.out.println("meeting page " + notice.get("url").getAsString() + " got " + web.getLastLoadedUrl());

        // getLatAndLng answers the located point
        StubHelper.waitFor("the location", () -> LocateManager.isValidCity(LocateManager.getInstance().getCity()));
        assertEquals("30.2741,120.1551", app.getLatAndLng());
    }
}
