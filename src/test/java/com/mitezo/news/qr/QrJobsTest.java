package com.mitezo.news.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.mitezo.news.StubHelper;
import com.mitezo.news.ui.CusWebViewActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * J17: the scan screen takes a code typed in or handed over; started for a result it hands the
 * code back to its caller, otherwise a scanned link opens as a web page.
 */
@RunWith(RobolectricTestRunner.class)
public class QrJobsTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubHelper.start();
    }

    @Before
    public void resetStore() {
        StubHelper.start();
    }

    /** The scan screen as a caller starts it. */
    private static CaptureActivity open(Activity caller, boolean forResult, String id) {
        CaptureActivity.start(caller, forResult, id);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
    }

    @Test
    public void scannedLinkOpensAsAWebPage() {
        // as the services tab's scan tile starts it
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        CaptureActivity scan = open(tab, false, null);
        String link = server.store.find("services", "3").get("address").getAsString();
        scan.codeInput.setText(link);
        scan.confirmView.performClick();
        Intent page = shadowOf(scan).getNextStartedActivity();
        assertEquals(CusWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(link, page.getStringExtra("key_url"));
        assertTrue(scan.isFinishing());
        System.out.println("scanned " + link + " opens " + page.getComponent().getShortClassName());
    }

    @Test
    public void codeGoesBackToTheCallerThatAskedForIt() {
        Activity meeting = Robolectric.buildActivity(Activity.class).setup().get();
        CaptureActivity.start(meeting, true, "1");
        Intent intent = shadowOf(meeting).getNextStartedActivityForResult().intent;
        // handed over, as a scanner hands its text
        intent.putExtra(CaptureActivity.EXTRA_SCAN_TEXT, "MEETING-1-SIGN");
        CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("MEETING-1-SIGN", shadowOf(scan).getResultIntent().getStringExtra("code"));
        assertEquals("1", shadowOf(scan).getResultIntent().getStringExtra("id"));
    }

    @Test
    public void emptyCodeStaysAndPlainTextIsShown() {
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        CaptureActivity scan = open(tab, false, null);
        scan.confirmView.performClick();
        assertFalse(scan.isFinishing());
        scan.codeInput.setText("江城新闻");
        scan.confirmView.performClick();
        // shown, not opened (finishing may start the main screen when it never started)
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertTrue(next == null || !next.getComponent().getClassName().equals(CusWebViewActivity.class.getName()));
        assertEquals("江城新闻", ShadowToast.getTextOfLatestToast());
        assertTrue(scan.isFinishing());
    }
}
