package com.mitezo.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.mitezo.news.R;
import com.mitezo.news.StubHelper;
import com.mitezo.news.StubTest;
import com.mitezo.news.data.model.Position;
import com.mitezo.news.data.model.User;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * A web page of the stand-in in CusWebViewActivity: the headers and session it loads with,
 * and what the page's app calls and xmnews:// links do. The WebView runs no script here, so the
 * test makes the calls the page's buttons and links make.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesJobsTest extends StubTest {

    /** A service's page as its tile on the services tab opens it. */
    private static CusWebViewActivity openService(String id) {
        String address = server.store.find("services", id).get("address").getAsString();
        CusWebViewActivity.openPage(RuntimeEnvironment.getApplication(), address, server.store.find("services", id).get("title").getAsString());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<CusWebViewActivity> controller = Robolectric.buildActivity(CusWebViewActivity.class, intent).create();
        StubHelper.collectGarbage();
        CusWebViewActivity page = controller.start().postCreate(null).resume().visible().get();
        ShadowLooper.idleMainLooper();
        return page;
    }

    @Test
    public void servicePageLoadsWithSessionAndItsAppCallsAndLinksAct() throws Exception {
        User user = StubHelper.login("13800000001");
        CusWebViewActivity page = openService("4");
        ShadowWebView web = shadowOf(page.webView);
        String address = server.store.find("services", "4").get("address").getAsString();
        assertEquals(address + "?sessionid=" + user.sessionid, web.getLastLoadedUrl());
        Map<String, String> headers = web.getLastAdditionalHttpHeaders();
        assertEquals(user.sessionid, headers.get("sessionid"));
        assertEquals(user.id, headers.get("uid"));
        assertEquals(user.phone, headers.get("telephone"));
        assertTrue(headers.containsKey("devID") && headers.containsKey("version"));
        System.out.println("page " + web.getLastLoadedUrl() + " headers " + headers.keySet());

        // the page's share calls (title, description, picture, link) show the share dialog; copy link
        // copies the page's link
        CusWebViewActivity.JsBridge app = (CusWebViewActivity.JsBridge) web.getJavascriptInterface("app");
        app.showShareButton("公交查询", "实时公交到站查询", server.store.host + "/img/service-bus.png", address);
        ShadowLooper.idleMainLooper();
        assertTrue(page.shareDialog.isShowing());
        page.shareDialog.findViewById(R.id.other_layout).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(address, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        page.shareDialog.dismiss();
        app.showShareView("公交查询", "实时公交到站查询", server.store.host + "/img/service-bus.png", address);
        ShadowLooper.idleMainLooper();
        assertTrue(page.shareDialog.isShowing());

        // its xmnews:// links: a place opens the map at it, a picture list the image viewer
        WebView view = page.webView;
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "xmnews://map/30.2741/120.1551/%E5%B8%82%E6%B0%91%E4%B8%AD%E5%BF%83%E7%AB%99/%E4%B8%9C%E9%97%A8"));
        Intent map = shadowOf(page).getNextStartedActivity();
        assertEquals(MainMapEnterActivity.class.getName(), map.getComponent().getClassName());
        Position place = map.getParcelableExtra("key_poi");
        assertEquals(30.2741, place.getLat(), 1e-9);
        assertEquals("市民中心站", place.getName());
        String pictures = server.store.host + "/img/bus-route1.png," + server.store.host + "/img/bus-route2.png";
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "xmnews://image/government/1?url=[" + pictures + "]"));
        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertEquals(BigImageViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(Arrays.asList(pictures.split(",")), viewer.getStringArrayListExtra("imageArray"));
        assertEquals(1, viewer.getIntExtra("imageArrayIndex", 0));

        // the page asks for the user: a page of the app's own host gets them
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "xmnews://get/user"));
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith("javascript:revelationid(\"" + user.id + "\""));

        // pop reports and closes the page
        app.pop();
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void payOnThePageAnswersUnpaidAndWechatIsNotInstalled() {
        StubHelper.login("13800000001");
        CusWebViewActivity page = openService("5");
        CusWebViewActivity.JsBridge app = (CusWebViewActivity.JsBridge) shadowOf(page.webView).getJavascriptInterface("app");
        // the billing stand-in answers unpaid (cancelled): the page says so
        app.alipay("partner=2088&amp;out_trade_no=W2612001&amp;subject=水费&amp;total_fee=36.50");
        StubHelper.waitFor("the pay answer", () -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        // WeChat pay builds its request; WeChat is not installed, so nothing opens
        app.wxpay("{\"responseData\":{\"app_response\":{\"appid\":\"wx0000000000000000\",\"partnerid\":\"1900000109\","
                + "\"prepayid\":\"wx2612001\",\"noncestr\":\"5K8264ILTKCH16CQ\",\"timestamp\":\"1797213803\","
                + "\"package\":\"Sign=WXPay\",\"sign\":\"C380BEC2BFD727A4B6845133519F3AD6\"}}}");
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());
        // returnMedia closes the page
        app.returnMedia();
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageLoadsWithoutSessionLoggedOutOrOnAnotherHost() {
        CusWebViewActivity page = openService("3");
        ShadowWebView web = shadowOf(page.webView);
        assertEquals(server.store.find("services", "3").get("address").getAsString(), web.getLastLoadedUrl());
        assertFalse(web.getLastAdditionalHttpHeaders().containsKey("sessionid"));

        // logged in, a service on another site gets neither the session nor the user
        StubHelper.login("13800000001");
        String address = "http://bus.example.org/query";
        synchronized (server.store) {
            server.store.find("services", "3").addProperty("address", address);
        }
        WebView outside = openService("3").webView;
        web = shadowOf(outside);
        assertEquals(address, web.getLastLoadedUrl());
        assertFalse(web.getLastAdditionalHttpHeaders().containsKey("sessionid"));
        assertFalse(web.getLastAdditionalHttpHeaders().containsKey("telephone"));
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(outside, "xmnews://get/user"));
        assertEquals(address, web.getLastLoadedUrl());
    }

    @Test
    public void aPagesPictureFieldTakesOneFromTheGalleryWhenNoCameraAppIsThere() {
        CusWebViewActivity page = openService("4");
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Uri[][] picked = new Uri[1][];
        assertTrue(shadowOf(page.webView).getWebChromeClient().onShowFileChooser(page.webView, value -> picked[0] = value, null));
        Uri picture = Uri.parse("content://media/external/images/media/7");
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picture));
        assertTrue(Arrays.equals(new Uri[] {picture}, picked[0]));
    }
}
