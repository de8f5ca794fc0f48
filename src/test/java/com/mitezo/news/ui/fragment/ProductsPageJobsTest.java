package com.mitezo.news.ui.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;

import com.mitezo.news.R;
import com.mitezo.news.StubHelper;
import com.mitezo.news.StubTest;
import com.mitezo.news.data.model.User;
import com.mitezo.news.ui.CusWebViewActivity;
import com.mitezo.news.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The media tab's products page (MediaWebViewFragment) against the stand-in: it loads with the
 * user's session, and its page's app calls, links and file input act. The WebView runs no script
 * here, so the test makes the calls the page's buttons make.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductsPageJobsTest extends StubTest {

    @Test
    public void productsPageLoadsAndItsPayShareAndLinksAct() throws Exception {
        User user = StubHelper.login("13800000001");
        MainTabFragment media = Screens.openTab(0);
        Activity main = media.getActivity();
        ((ViewPager) media.getView().findViewById(R.id.view_pager)).setCurrentItem(2);
        StubHelper.collectGarbage();
        ShadowLooper.idleMainLooper();
        MediaWebViewFragment products = Screens.page(media, MediaWebViewFragment.class);
        ShadowWebView web = shadowOf(products.mWebView);
        String url = server.store.host + "/web/special/content/86";
        assertEquals(url + "?sessionid=" + user.sessionid, web.getLastLoadedUrl());
        assertEquals(user.sessionid, web.getLastAdditionalHttpHeaders().get("sessionid"));
        // pay answers unpaid (the billing stand-in), and the page says so
        MediaWebViewFragment.JsBridge app = (MediaWebViewFragment.JsBridge) web.getJavascriptInterface("app");
        app.alipay("partner=2088&amp;out_trade_no=P2612086&amp;subject=特产礼盒&amp;total_fee=128.00");
        StubHelper.waitFor("the pay answer", () -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        // the page's share call (title, description, picture, link); copy link copies the page's link
        app.showShareButton("融产品", "江城特产礼盒", server.store.host + "/img/product86.png", url);
        ShadowLooper.idleMainLooper();
        assertTrue(products.shareDialog.isShowing());
        products.shareDialog.findViewById(R.id.other_layout).performClick();
        ClipboardManager clipboard = (ClipboardManager) products.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        app.pop();
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());

        // an ordinary link opens in the web page screen
        String other = server.store.host + "/web/special/content/87";
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(products.mWebView, other));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CusWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(other, opened.getStringExtra("key_url"));

        // the page's file input gets the picture picked in the chooser
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Uri[][] given = new Uri[1][];
        assertTrue(web.getWebChromeClient().onShowFileChooser(products.mWebView, uris -> given[0] = uris, null));
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        Uri picture = Uri.parse("content://media/external/images/media/7");
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture));
        assertArrayEquals(new Uri[]{picture}, given[0]);
    }
}
