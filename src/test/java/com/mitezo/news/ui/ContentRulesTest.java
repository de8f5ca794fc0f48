package com.mitezo.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.mitezo.news.R;
import com.mitezo.news.StubHelper;
import com.mitezo.news.StubTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules the content pages rest on: unknown ids, a like that needs a login, the user's own state. */
@RunWith(RobolectricTestRunner.class)
public class ContentRulesTest extends StubTest {

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static int loves() {
        synchronized (server.store) {
            return server.store.find("broadcasts", "401").get("loves").getAsInt();
        }
    }

    @Test
    public void unknownIdsAreRefused() {
        ImagePageActivity gallery = Robolectric.buildActivity(ImagePageActivity.class,
                intent(ImagePageActivity.class).putExtra("ext_card_id", 99L)).setup().get();
        StubHelper.waitFor("the error state", () -> !gallery.viewPager.isShown());
        assertEquals(null, gallery.detail);

        ZhiboActivity live = Robolectric.buildActivity(ZhiboActivity.class,
                intent(ZhiboActivity.class).putExtra("ext_zhibo_id", 99L)).setup().get();
        StubHelper.waitFor("the refusal", () -> live.getString(R.string.failed_request).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, live.zhiboDetail);

        // a refused article or guide: the page's links that need its detail do nothing
        String page = server.store.find("news", "1").get("url").getAsString();
        NewsPageActivity article = Robolectric.buildActivity(NewsPageActivity.class, intent(NewsPageActivity.class)
                .putExtra("key_news_cid", 99L).putExtra("key_news_url", page)).setup().get();
        StrategyPageActivity guide = Robolectric.buildActivity(StrategyPageActivity.class, intent(StrategyPageActivity.class)
                .putExtra("key_news_cid", 99L).putExtra("key_news_url", page)).setup().get();
        StubHelper.waitFor("the refusals", () -> article.loading && guide.dataLoaded);
        for (WebView view : new WebView[] {article.webView, guide.webView}) {
            for (String link : new String[] {"xmnews://comments/99", "xmnews://scoreList", "xmnews://addScoreList", "xmnews://content_image/1"}) {
                assertTrue(link, shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link));
            }
        }
        assertNull(shadowOf(article).getNextStartedActivity());
        assertNull(shadowOf(guide).getNextStartedActivity());
    }

    @Test
    public void aLikeNeedsALogin() {
        Intent open = intent(ZhiboActivity.class).putExtra("ext_zhibo_id", 401L);
        ZhiboActivity live = Robolectric.buildActivity(ZhiboActivity.class, open).setup().get();
        StubHelper.waitFor("the live", () -> live.zhiboDetail != null);
        // logged out: the login screen, and no like
        live.sendButton.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());
        assertEquals(12, loves());
    }

    @Test
    public void theArticleShowsTheLoggedInUsersOwnFavourite() {
        JsonObject fav = new JsonObject();
        fav.addProperty("user_id", "1");
        fav.addProperty("cid", "1");
        fav.addProperty("type", 1);
        synchronized (server.store) {
            server.store.add("favs", fav);
        }
        String url;
        synchronized (server.store) {
            url = server.store.find("news", "1").get("url").getAsString();
        }
        Intent open = intent(NewsPageActivity.class).putExtra("key_news_cid", 1L).putExtra("key_news_url", url);

        StubHelper.login("13800000001");
        NewsPageActivity mine = Robolectric.buildActivity(NewsPageActivity.class, open).setup().get();
        StubHelper.waitFor("the detail", () -> mine.newsDetail != null);
        assertEquals(R.drawable.icon_red_collect, shadowOf(mine.collectButton.getDrawable()).getCreatedFromResId());

        StubHelper.login("13800000002");
        NewsPageActivity other = Robolectric.buildActivity(NewsPageActivity.class, open).setup().get();
        StubHelper.waitFor("the detail", () -> other.newsDetail != null);
        assertEquals(R.drawable.icon_not_red_collect, shadowOf(other.collectButton.getDrawable()).getCreatedFromResId());
        assertFalse(other.newsDetail.is_faved == 1);
    }
}
