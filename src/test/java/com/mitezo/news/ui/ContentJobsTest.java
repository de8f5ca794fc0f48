package com.mitezo.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mitezo.news.R;
import com.mitezo.news.StubHelper;
import com.mitezo.news.StubTest;
import com.mitezo.news.data.model.CityLifeShop;
import com.mitezo.news.data.model.StrategyContent;
import com.mitezo.news.data.model.detail.ZhiboDetail;
import com.mitezo.news.data.model.live.Program;
import com.mitezo.news.manager.CardNavigator;
import com.mitezo.news.manager.LocateManager;
import com.mitezo.news.ui.view.SettingFontSeekbar;
import com.mitezo.news.util.FileUtil;
import com.mitezo.news.util.PreferenceStore;

import java.io.File;
import java.time.LocalDate;
import java.time.LocalTime;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

/**
 * The content pages, each opened with the intent its caller builds, against the stand-in:
 * article, gallery, video, live, special, TV/radio channel, on-demand album, merchants and guides.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest extends StubTest {

    @After
    public void forgetLocation() {
        System.clearProperty("amap.location");
    }

    /** The intent the caller started, caught from the activity that started it. */
    private static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }

    /** The screen a caller starts from. */
    private static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static JsonObject item(String list, String id) {
        synchronized (server.store) {
            return server.store.find(list, id);
        }
    }

    @Test
    public void articleFromNewsCardShowsDetailAndPageWithSessionAndKeepsFont() throws Exception {
        StubHelper.login("13800000001");
        JsonObject news = item("news", "1");
        Activity main = caller();
        // a focus picture of the news tab (type 1) opens the article by its id and page URL
        CardNavigator.openTarget(1, main, 1, news.get("url").getAsString(), news.get("title").getAsString(), "");
        Intent intent = started(main);
        NewsPageActivity page = Robolectric.buildActivity(NewsPageActivity.class, intent).setup().get();
        StubHelper.waitFor("the article's detail", () -> page.newsDetail != null);

        assertEquals(news.get("title").getAsString(), page.newsDetail.title);
        assertEquals("江城小明", page.nicknameText.getText().toString());
        ShadowWebView web = shadowOf(page.webView);
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith(news.get("url").getAsString()));
        assertTrue(web.getLastLoadedUrl().contains("font=4"));
        assertEquals("1", web.getLastAdditionalHttpHeaders().get("uid"));
        assertEquals("13800000001", web.getLastAdditionalHttpHeaders().get("telephone"));
        String session = web.getLastAdditionalHttpHeaders().get("sessionid");
        assertEquals("1", server.store.sessionUser(session).get("id").getAsString());
        assertTrue(CookieManager.getInstance().getCookie(news.get("url").getAsString()).contains("PHPSESSID=" + session));
        // its link to an article on another site opens that page without the login's headers
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(page.webView, "xmnews://news/2?url=http://news.example.org/a/2.html"));
        NewsPageActivity elsewhere = Robolectric.buildActivity(NewsPageActivity.class, started(page)).setup().get();
        assertFalse(shadowOf(elsewhere.webView).getLastAdditionalHttpHeaders().containsKey("sessionid"));

        // the font setting: settings, then the font entry, then a smaller size on the slider
        page.settingButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_nearby_02).performClick();
        Dialog fontDialog = ShadowDialog.getLatestDialog();
        ((SettingFontSeekbar) fontDialog.findViewById(R.id.new_page_setting_font_seek_bar)).setProgress(1);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals("javascript:font('2')", web.getLastLoadedUrl());
        assertEquals(1, PreferenceStore.getInstance().getInt("page_setting_font", 3));
        // and it stays: the article opened again asks for the smaller font
        NewsPageActivity again = Robolectric.buildActivity(NewsPageActivity.class, intent).setup().get();
        assertTrue(shadowOf(again.webView).getLastLoadedUrl().contains("font=2"));

        // the page's xmnews:// links
        WebView view = page.webView;
        android.webkit.WebViewClient client = web.getWebViewClient();
        String other = item("news", "2").get("url").getAsString();
        assertTrue(client.shouldOverrideUrlLoading(view, "xmnews://news/2?url=" + other));
        Intent next = started(page);
        assertEquals(NewsPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2L, next.getLongExtra("key_news_cid", 0));
        assertEquals(other, next.getStringExtra("key_news_url"));
        assertTrue(client.shouldOverrideUrlLoading(view, "xmnews://comments/1"));
        next = started(page);
        assertEquals(CommentListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(client.shouldOverrideUrlLoading(view, "xmnews://phone/02788880001"));
        next = started(page);
        assertEquals(Intent.ACTION_DIAL, next.getAction());
        assertEquals("tel:02788880001", next.getDataString());
        assertTrue(client.shouldOverrideUrlLoading(view, "xmnews://share/weixin"));
        ShadowLooper.idleMainLooper();
        assertEquals(page.getString(R.string.wechat_not_installed), ShadowToast.getTextOfLatestToast());

        // the article's pictures open the viewer, a related item its screen, a related article its page
        assertTrue(client.shouldOverrideUrlLoading(view, "xmnews://content_image/1"));
        next = started(page);
        assertEquals(BigImageViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(news.get("imgs").toString(), new Gson().toJson(next.getStringArrayListExtra("imageArray")));
        assertEquals(1, next.getIntExtra("imageArrayIndex", 0));
        assertTrue(client.shouldOverrideUrlLoading(view, "xmnews://recommend/301/5"));
        next = started(page);
        assertEquals(SpecialActivity_new.class.getName(), next.getComponent().getClassName());
        assertEquals(301L, next.getLongExtra("cid", 0));
        assertTrue(client.shouldOverrideUrlLoading(view, "xmnews://recommend/2/1"));
        next = started(page);
        assertEquals(2L, next.getLongExtra("key_news_cid", 0));
        assertEquals(server.store.host + "/web/news/content/2/1", next.getStringExtra("key_news_url"));
    }

    @Test
    public void galleryShowsImagesWithTextsSwipesAndSavesAnImage() {
        JsonObject gallery = item("galleries", "101");
        Activity main = caller();
        CardNavigator.openTarget(2, main, 101, gallery.get("url").getAsString(), gallery.get("title").getAsString(), "");
        ImagePageActivity page = Robolectric.buildActivity(ImagePageActivity.class, started(main)).setup().get();
        StubHelper.waitFor("the album", () -> page.detail != null);

        JsonArray images = gallery.getAsJsonArray("images");
        assertEquals(gallery.get("title").getAsString(), page.titleText.getText().toString());
        assertEquals("1/3", page.pageIndexTop.getText().toString());
        assertEquals(note(images, 0), page.noteText.getText().toString());
        // swipe to the second picture
        page.viewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertEquals("2/3", page.pageIndexTop.getText().toString());
        assertEquals(note(images, 1), page.noteText.getText().toString());

        // save: the picture of the stand-in is written to the app's image folder
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.downloadButton.performClick();
        Intent ask = shadowOf(page).getNextStartedActivity();
        if (ask != null) {
            Robolectric.buildActivity(activityClass(ask), ask).setup();
        }
        StubHelper.waitFor("the saved picture", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        File saved = new File(FileUtil.getDir(8), "gallery1_2.png");
        assertTrue(saved.getPath(), saved.length() > 0);
    }

    @Test
    public void videoShowsDetailAndRelatedVideosAndPlaysItsStream() {
        JsonObject video = item("videos", "201");
        Activity main = caller();
        CardNavigator.openTarget(4, main, 201, video.get("url").getAsString(), video.get("title").getAsString(), "");
        VideoPageActivity page = Robolectric.buildActivity(VideoPageActivity.class, started(main)).setup().get();
        StubHelper.waitFor("the video", () -> page.detail != null);

        assertEquals(video.get("video").getAsString(), page.detail.extend.video);
        StubHelper.waitFor("the player", () -> page.videoView.isPlaying());
        // the other videos of its channel
        assertEquals(2, page.adapter.getVideos().size());
        assertEquals(item("videos", "202").get("title").getAsString(), page.adapter.getVideos().get(0).title);
        layout(page.recyclerView);
        assertEquals(video.get("title").getAsString(), text(page.recyclerView, R.id.tv_detail_title));

        // a related video plays in its place
        page.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        StubHelper.waitFor("the related video", () -> page.detail.id == 202);
        assertEquals(item("videos", "202").get("video").getAsString(), page.detail.extend.video);
        StubHelper.waitFor("the player", () -> page.videoView.isPlaying());
    }

    @Test
    public void liveShowsHostPostsTakesNewOnesAndCountsALike() {
        StubHelper.login("13800000001");
        JsonObject live = item("broadcasts", "401");
        Activity main = caller();
        CardNavigator.openTarget(6, main, 401, live.get("url").getAsString(), live.get("title").getAsString(), "");
        ZhiboActivity page = Robolectric.buildActivity(ZhiboActivity.class, started(main)).setup().get();
        StubHelper.waitFor("the live", () -> page.zhiboDetail != null);
        assertEquals("12", page.lovesText.getText().toString());
        StubHelper.waitFor("the stream", () -> page.livePlayer.isPlaying());

        // the host's posts, newest first
        ListView posts = page.liveFragment.getView().findViewById(R.id.ALIPAY);
        StubHelper.waitFor("the host posts", () -> posts.getAdapter() != null && posts.getAdapter().getCount() >= 3);
        assertEquals(post(1).get("content").getAsString(), ((ZhiboDetail.Host) posts.getAdapter().getItem(0)).content);

        // the host writes again; the next timing call tells of it, and a tap shows it
        JsonObject added = new JsonObject();
        added.addProperty("cid", 401);
        added.addProperty("content", "冠军诞生，用时两小时零八分。");
        added.addProperty("create_uid", 1);
        added.addProperty("create_time", "2026-12-14 10:08:00");
        synchronized (server.store) {
            server.store.add("broadcast_posts", added);
        }
        TextView news = page.liveFragment.getView().findViewById(R.id.tv_no_data);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        StubHelper.waitFor("the new post's notice", () -> news.isShown());
        assertTrue(news.getText().toString(), news.getText().toString().contains("1"));
        news.performClick();
        StubHelper.waitFor("the new post", () -> "冠军诞生，用时两小时零八分。".equals(((ZhiboDetail.Host) posts.getAdapter().getItem(0)).content));

        // a like raises the count on the screen and on the stand-in
        page.sendButton.performClick();
        StubHelper.waitFor("the like", () -> "13".equals(page.lovesText.getText().toString()));
        assertEquals(13, item("broadcasts", "401").get("loves").getAsInt());

        // a comment sent from the bottom bar shows at once as my own danmaku
        List<BaseDanmaku> shown = new ArrayList<>();
        page.danmakuView.setCallback(new DrawHandler.Callback() {
            public void prepared() { }
            public void updateTimer(DanmakuTimer timer) { }
            public void danmakuShown(BaseDanmaku danmaku) { shown.add(danmaku); }
            public void drawingFinished() { }
        });
        page.bottomBar.findViewById(R.id.comment).performClick();
        InteractionJobsTest.send("冲线那一刻太燃了");
        StubHelper.waitFor("my danmaku", () -> shown.stream().anyMatch(danmaku ->
                "冲线那一刻太燃了".equals(danmaku.text) && danmaku.borderColor == 0xff00ff00));
    }

    @Test
    public void specialShowsHeaderTagsAndGroupsAndOpensAnItemByItsModel() {
        JsonObject special = item("specials", "301");
        Activity main = caller();
        CardNavigator.openTarget(5, main, 301, special.get("url").getAsString(), special.get("title").getAsString(), "");
        SpecialActivity_new page = Robolectric.buildActivity(SpecialActivity_new.class, started(main)).setup().get();
        StubHelper.waitFor("the special", () -> page.detail != null);

        assertEquals(special.get("desc").getAsString(), page.descTv.getText().toString());
        assertEquals(2, page.tagLayout.getChildCount());
        layout(page.recyclerView);
        View group = page.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("最新动态", text(group, R.id.title_text));
        ListView items = group.findViewById(R.id.listview);
        assertEquals(2, items.getAdapter().getCount());
        // the second item is a gallery (model 2): it opens the gallery page
        items.performItemClick(items.getChildAt(1), 1, 1);
        Intent next = started(page);
        assertEquals(ImagePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(102L, next.getLongExtra("ext_card_id", 0));
        // and the second group's live (model 6) its live page
        ListView lives = page.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.listview);
        lives.performItemClick(lives.getChildAt(1), 1, 1);
        next = started(page);
        assertEquals(ZhiboActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(401L, next.getLongExtra("ext_zhibo_id", 0));
    }

    @Test
    public void tvChannelPlaysAndListsProgrammesByDateWithTheCurrentOneMarked() {
        JsonObject channel = item("lives", "501");
        Activity main = caller();
        CardNavigator.openTarget(11, main, 501, "", channel.get("title").getAsString(), "");
        LiveDetailActivity page = Robolectric.buildActivity(LiveDetailActivity.class, started(main)).setup().get();
        StubHelper.waitFor("the stream", () -> page.playerView.isPlaying());
        assertEquals(channel.get("stream").getAsString(), page.liveDetail.getUrl());

        StubHelper.waitFor("the programmes", () -> page.adapter.getItemCount() == 3);
        layout(page.relatedList);
        View today = page.relatedList.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(LocalDate.now().toString(), text(today, R.id.program_date));
        assertEquals(LocalDate.now().plusDays(1).toString(),
                text(page.relatedList.findViewHolderForAdapterPosition(2).itemView, R.id.program_date));
        GridView programs = today.findViewById(R.id.program_grid_view);
        assertEquals(4, programs.getAdapter().getCount());
        int playing = 0;
        for (int i = 0; i < programs.getAdapter().getCount(); i++) {
            Program program = (Program) programs.getAdapter().getItem(i);
            if (program.playing) {
                playing++;
                assertTrue(program.show_time.compareTo(LocalTime.now().toString()) <= 0);
            }
        }
        assertEquals(1, playing);
    }

    @Test
    public void demandAlbumPlaysTheChosenItemAndListsTheAlbum() {
        JsonObject demand = item("demands", "602");
        // a third episode, newest in the store, comes last in the album
        JsonObject third = demand.deepCopy();
        third.addProperty("title", "江城故事 第三集");
        third.addProperty("episode", 3);
        synchronized (server.store) {
            server.store.add("demands", third);
        }
        Activity main = caller();
        // as a feed article of type 13 opens it: its id and its album
        DemandDetailActivity.start(main, "602", demand.get("album_id").getAsString());
        DemandDetailActivity page = Robolectric.buildActivity(DemandDetailActivity.class, started(main)).setup().get();
        StubHelper.waitFor("the album", () -> page.detail != null);
        StubHelper.waitFor("the player", () -> page.videoView.isPlaying());

        assertEquals(3, page.adapter.getSize());
        layout(page.listView);
        View chosen = page.listView.getChildAt(1);
        assertEquals(demand.get("title").getAsString(), text(chosen, R.id.tv_item_title));
        assertEquals(View.VISIBLE, chosen.findViewById(R.id.rl_item_highlight).getVisibility());
        assertEquals(View.INVISIBLE, page.listView.getChildAt(0).findViewById(R.id.rl_item_highlight).getVisibility());
        assertEquals("江城故事 第三集", text(page.listView.getChildAt(2), R.id.tv_item_title));
    }

    @Test
    public void guidesAndMerchantsOfAChannelNearestFirstOpenTheirPages() {
        // the phone stands beside the noodle shop (merchant 2)
        System.setProperty("amap.location", "30.6095,114.3295");
        LocateManager.getInstance().locate();
        StubHelper.waitFor("the location", () -> LocateManager.getInstance().getCity() != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StrategyListActivity.class);
        intent.putExtra("chan_id", 5);
        intent.putExtra("title", "吃喝玩乐");
        StrategyListActivity screen = Robolectric.buildActivity(StrategyListActivity.class, intent).setup().get();

        // first tab: the guides, the one of the nearer merchant first
        ListView guides = screen.findViewById(R.id.list_view);
        StubHelper.waitFor("the guides", () -> guides.getAdapter() != null && guides.getAdapter().getCount() >= 2);
        assertEquals(item("strategies", "802").get("title").getAsString(), ((CityLifeShop) guides.getAdapter().getItem(0)).title);
        assertEquals(item("strategies", "801").get("title").getAsString(), ((CityLifeShop) guides.getAdapter().getItem(1)).title);
        guides.performItemClick(null, 0, 0);
        Intent guide = started(screen);
        assertEquals(StrategyPageActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(802L, guide.getLongExtra("key_news_cid", 0));

        // second tab: the merchants, nearest first, with their distance
        ((TabLayout) screen.findViewById(R.id.el_tabs)).getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        ListView merchants = screen.findViewById(R.id.listView);
        StubHelper.waitFor("the merchants", () -> merchants.getAdapter() != null && merchants.getAdapter().getCount() >= 2);
        StrategyContent nearest = (StrategyContent) merchants.getAdapter().getItem(0);
        assertEquals(item("merchants", "702").get("title").getAsString(), nearest.getTitle());
        assertTrue(nearest.getDistance(), nearest.getDistance().endsWith("m") && !nearest.getDistance().endsWith("km"));
        assertTrue(((StrategyContent) merchants.getAdapter().getItem(1)).getDistance().endsWith("km"));
        merchants.performItemClick(null, 0, 0);
        Intent store = started(screen);
        assertEquals(StoreDetailActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("702", store.getStringExtra("cid"));
    }

    @Test
    public void merchantShowsDetailsImagesFirstCommentsAndCallsAndMaps() {
        JsonObject merchant = item("merchants", "701");
        Activity main = caller();
        CardNavigator.openTarget(8, main, 701, merchant.get("url").getAsString(), merchant.get("title").getAsString(), "");
        StoreDetailActivity page = Robolectric.buildActivity(StoreDetailActivity.class, started(main)).setup().get();
        StubHelper.waitFor("the merchant", () -> page.storeDetail != null);

        assertEquals(merchant.get("title").getAsString(), page.titleTv.getText().toString());
        assertEquals(merchant.get("address").getAsString(), page.detailAddressTv.getText().toString());
        assertEquals(merchant.get("tel").getAsString(), page.phoneTv.getText().toString());
        assertEquals(2, page.imagesGridView.getAdapter().getCount());
        assertEquals(2, page.commentListView.getAdapter().getCount());
        assertEquals(1, page.strategyListView.getAdapter().getCount());

        page.findViewById(R.id.phone_layout).performClick();
        Intent call = started(page);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:" + merchant.get("tel").getAsString(), call.getDataString());
        ShadowLooper.idleMainLooper(); // the buttons take one tap a frame
        page.findViewById(R.id.story_layout).performClick();
        assertEquals(MainMapEnterActivity.class.getName(), started(page).getComponent().getClassName());
    }

    @Test
    public void guideShowsItsDetailAndPage() {
        StubHelper.login("13800000002");
        JsonObject guide = item("strategies", "801");
        Activity main = caller();
        CardNavigator.openTarget(7, main, 801, guide.get("url").getAsString(), guide.get("title").getAsString(), "");
        StrategyPageActivity page = Robolectric.buildActivity(StrategyPageActivity.class, started(main)).setup().get();
        StubHelper.waitFor("the guide", () -> page.newsDetail != null);

        assertEquals(guide.get("title").getAsString(), page.newsDetail.title);
        assertEquals("江城小明", page.nicknameText.getText().toString());
        String url = shadowOf(page.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(guide.get("url").getAsString()));
        assertTrue(CookieManager.getInstance().getCookie(url).contains("PHPSESSID="));
        // its link to an article on another site opens it without the login's cookie
        String outside = "http://news.example.org/a/1.html";
        WebView view = page.webView;
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "xmnews://news/801?url=" + outside));
        Robolectric.buildActivity(StrategyPageActivity.class, started(page)).setup();
        assertNull(CookieManager.getInstance().getCookie(outside));
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static JsonObject post(int index) {
        synchronized (server.store) {
            return server.store.filter("broadcast_posts", "cid", "401").get(index - 1).getAsJsonObject();
        }
    }

    private static String note(JsonArray images, int i) {
        return images.get(i).getAsJsonObject().get("note").getAsString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> Class<T> activityClass(Intent intent) {
        try {
            return (Class<T>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
