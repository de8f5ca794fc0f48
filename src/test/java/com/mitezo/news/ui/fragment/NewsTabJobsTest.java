package com.mitezo.news.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mitezo.news.ForegroundDetector;
import com.mitezo.news.R;
import com.mitezo.news.StubHelper;
import com.mitezo.news.StubTest;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.LoginActivity;
import com.mitezo.news.ui.MainActivity;
import com.mitezo.news.ui.NewsPageActivity;
import com.mitezo.news.ui.ZhiboActivity;
import com.mitezo.news.ui.politics.PoliticsHomeActivity;
import com.mitezo.news.ui.view.SignSuccessDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The News tab (MainActivity's tab 2) against the stand-in: the channel pages and their feed, the
 * channel panel, the reload after a while in the background, and the daily sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTabJobsTest extends StubTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private HomeFragment home;
    private ChannelTabFragment channelTab;

    /** The screens of a test leave the event bus with it. */
    @After
    public void close() {
        if (controller != null && !main.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /** One page per channel with the store's items; refresh, load more, open a card and a tile. */
    @Test
    public void feedShowsChannelPagesAndOpensCards() {
        openNewsTab();
        assertEquals(names(defaultChannels()), titles());

        NewsListFragment page = feedOf(1);
        RecyclerView list = page.recyclerView;
        // the newest of the channel (news 4, a focus item) heads the banner and the cards
        TextView banner = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.banner_title);
        assertEquals(item("news", 4).get("title").getAsString(), banner.getText().toString());
        assertEquals(item("news", 4).get("title").getAsString(), page.adapter.getCards().get(0).getTitle());

        // a card opens its screen by its type: news 4 the article page
        list.scrollToPosition(2);
        StubHelper.waitFor("card row", () -> list.findViewHolderForAdapterPosition(2) != null);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsPageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(4L, opened.getLongExtra("key_news_cid", 0));

        // a shortcut tile its link: the politics one
        list.scrollToPosition(1);
        StubHelper.waitFor("tile row", () -> list.findViewHolderForAdapterPosition(1) != null);
        GridView tiles = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.grid_image);
        tiles.getChildAt(0).findViewById(R.id.item_layout).performClick();
        assertEquals(PoliticsHomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // pull to refresh shows what the store got since
        JsonObject added = new JsonObject();
        added.addProperty("chan_id", 1);
        added.addProperty("title", "江城今晨迎来今冬第二场雪");
        added.addProperty("desc", "全市道路已完成除雪。");
        added.addProperty("thumb", server.store.host + "/img/news_new.png");
        added.addProperty("create_time", "2026-12-14 07:00");
        added.addProperty("views", 0);
        synchronized (server.store) {
            server.store.add("news", added);
        }
        page.onRefresh();
        StubHelper.waitFor("refreshed feed", () -> page.adapter.getCards().get(0).getTitle().equals(added.get("title").getAsString()));

        // scrolling to the end loads the next page
        scrollToEnd(list);
        StubHelper.waitFor("second page", () -> page.adapter.getCardCount() == inChannel("1"));

        // the 直播 channel's cards are image-text lives (type 6): the newest opens the live screen
        channelTab.viewPager.setCurrentItem(3);
        NewsListFragment lives = feedOf(4);
        assertEquals(inChannel("4"), lives.adapter.getCardCount());
        lives.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent live = shadowOf(main).getNextStartedActivity();
        assertEquals(ZhiboActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(402L, live.getLongExtra("ext_zhibo_id", 0));
    }

    /** The channel panel moves and hides channels; the tab and the stand-in keep the new order, on the same page. */
    @Test
    public void channelPanelReordersAndHidesChannels() {
        StubHelper.login("13800000001");
        openNewsTab();
        channelTab.viewPager.setCurrentItem(2);
        channelTab.contentView.findViewById(R.id.channel_bar).performClick();
        StubHelper.waitFor("channel panel", () -> home.getChildFragmentManager().findFragmentById(R.id.channel_select_container) != null);
        ChannelManageFragment panel = (ChannelManageFragment) home.getChildFragmentManager().findFragmentById(R.id.channel_select_container);
        assertTrue(panel.isShowing());

        // edit: drag 视频 before 图集, remove 本地
        panel.rootView.findViewById(R.id.tv_title).performClick();
        drag(panel.channelGrid, 2, 1);
        StubHelper.waitFor("edit mode", () -> panel.channelGrid.getChildCount() == 5
                && panel.channelGrid.getChildAt(4).findViewById(R.id.remove).getVisibility() == View.VISIBLE);
        panel.channelGrid.getChildAt(4).findViewById(R.id.remove).performClick();
        panel.rootView.findViewById(R.id.ll_close).performClick();

        List<String> expected = new ArrayList<>();
        for (String id : new String[]{"1", "3", "2", "4"}) {
            expected.add(item("channels", Integer.parseInt(id)).get("name").getAsString());
        }
        assertEquals(expected, titles());
        assertEquals(expected.get(1), channelTab.pagerAdapter.getPageTitle(channelTab.viewPager.getCurrentItem()).toString());
        StubHelper.waitFor("saved channels", () -> server.store.find("channel_settings", "owner", "user:1") != null);
        JsonObject saved = server.store.find("channel_settings", "owner", "user:1");
        assertEquals("1,3,2,4", saved.get("chan_ids").getAsString());
        assertEquals("6,7,5", saved.get("hide_chan_ids").getAsString());

        // the next load answers the saved order
        channelTab.reload();
        StubHelper.waitFor("reloaded channels", () -> channelTab.pagerAdapter.getCount() == 4);
        assertEquals(expected, titles());
    }

    /** Back after five minutes in the background, the tab reloads its channels. */
    @Test
    public void tabReloadsAfterFiveMinutesInBackground() {
        // Robolectric makes an Application per test, while the detector stays registered with the
        // first one: it is told of this one's activities too, as in a process of its own
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ForegroundDetector.getInstance());
        openNewsTab();
        synchronized (server.store) {
            item("channels", 7).addProperty("is_default", 1);
        }
        controller.pause().stop();
        ShadowLooper.idleMainLooper(6, TimeUnit.MINUTES);
        controller.restart().resume();
        StubHelper.waitFor("reloaded channels", () -> channelTab.pagerAdapter.getCount() == 6);
        assertEquals(item("channels", 7).get("name").getAsString(), titles().get(5));
    }

    /** Logged out the button asks for a login, an ended session logs out; logged in it signs in once, a second try is refused. */
    @Test
    public void signInAddsPointsOnceADay() {
        openNewsTab();
        home.signButton.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // an ended session logs out and returns to the main screen, nothing signed
        StubHelper.login("13800000001");
        server.store.endSessions("1");
        home.signButton.performClick();
        StubHelper.waitFor("the failure", () -> "签到失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginManager.getInstance(main).isLoggedIn() || home.signedIn);
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        StubHelper.login("13800000001");
        int score = item("users", 1).get("score").getAsInt();
        home.signButton.performClick();
        StubHelper.waitFor("sign-in dialog", () -> ShadowDialog.getLatestDialog() instanceof SignSuccessDialog);
        int points = server.store.object("sign_rule").get("points").getAsInt();
        assertEquals(score + points, item("users", 1).get("score").getAsInt());
        SignSuccessDialog dialog = (SignSuccessDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.points)).getText().toString().contains(String.valueOf(score + points)));
        assertEquals(View.GONE, home.signButton.getVisibility());

        // the next start of the app, the same day
        controller.pause().stop().destroy();
        openNewsTab();
        home.signButton.performClick();
        StubHelper.waitFor("refusal", () -> home.signedIn);
        assertEquals("今天已经签到过了，明天再来吧", ShadowToast.getTextOfLatestToast());
        assertEquals(score + points, item("users", 1).get("score").getAsInt());
    }

    // the rules the jobs rest on

    /** Load more stops at the first empty page: the footer says so and no further page is asked. */
    @Test
    public void loadMoreEndsWhenNoItemIsLeft() {
        openNewsTab();
        NewsListFragment page = feedOf(1);
        int inChannel = inChannel("1");
        assertEquals(20, page.adapter.getCardCount());
        scrollToEnd(page.recyclerView);
        StubHelper.waitFor("second page", () -> page.adapter.getCardCount() == inChannel);
        scrollToEnd(page.recyclerView);
        StubHelper.waitFor("no more", () -> page.adapter.getLoadMoreState() == 2);
        assertEquals(inChannel, page.adapter.getCardCount());
        RecyclerView list = page.recyclerView;
        int footer = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(footer);
        StubHelper.waitFor("footer", () -> list.findViewHolderForAdapterPosition(footer) != null);
        TextView text = list.findViewHolderForAdapterPosition(footer).itemView.findViewById(R.id.load_text);
        assertEquals("没有更多数据了", text.getText().toString());
        assertEquals(4, page.page);
    }

    /** A panel closed with nothing left hidden saves an empty hidden list, and every channel shows. */
    @Test
    public void channelSaveWithNoneHidden() {
        StubHelper.login("13800000002");
        openNewsTab();
        channelTab.contentView.findViewById(R.id.channel_bar).performClick();
        StubHelper.waitFor("channel panel", () -> home.getChildFragmentManager().findFragmentById(R.id.channel_select_container) != null);
        ChannelManageFragment panel = (ChannelManageFragment) home.getChildFragmentManager().findFragmentById(R.id.channel_select_container);
        // user 2's saved channels: three shown, four hidden
        assertEquals(3, panel.mineAdapter.getCount());
        while (panel.moreAdapter.getCount() > 0) {
            panel.recommendGrid.performItemClick(null, 0, 0);
        }
        panel.rootView.findViewById(R.id.ll_close).performClick();
        StubHelper.waitFor("saved channels", () -> server.store.find("channel_settings", "owner", "user:2").get("chan_ids").getAsString().split(",").length == 7);
        assertEquals("", server.store.find("channel_settings", "owner", "user:2").get("hide_chan_ids").getAsString());
        assertEquals(server.store.list("channels").size(), titles().size());
    }

    private void openNewsTab() {
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        main = controller.get();
        home = (HomeFragment) find(main.getSupportFragmentManager().getFragments(), HomeFragment.class);
        channelTab = (ChannelTabFragment) find(home.getChildFragmentManager().getFragments(), ChannelTabFragment.class);
        StubHelper.waitFor("channels", () -> channelTab.pagerAdapter.getCount() > 0);
    }

    /** The page the pager shows for the channel. */
    private NewsListFragment feedOf(int channelId) {
        StubHelper.waitFor("channel page", () -> pageOf(channelId) != null);
        NewsListFragment page = pageOf(channelId);
        StubHelper.waitFor("feed", () -> page.adapter.getCardCount() > 0 && page.recyclerView != null
                && page.recyclerView.findViewHolderForAdapterPosition(0) != null);
        return page;
    }

    private NewsListFragment pageOf(int channelId) {
        for (Fragment fragment : channelTab.getChildFragmentManager().getFragments()) {
            if (fragment instanceof NewsListFragment && ((NewsListFragment) fragment).getChannelId() == channelId
                    && fragment.getView() != null) {
                return (NewsListFragment) fragment;
            }
        }
        return null;
    }

    /** Drags the grid's item at one place over another, as a finger does. */
    private static void drag(GridView grid, int from, int to) {
        StubHelper.waitFor("grid laid out", () -> grid.getChildCount() > Math.max(from, to));
        View start = grid.getChildAt(from);
        View end = grid.getChildAt(to);
        long time = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, start.getLeft() + start.getWidth() / 2f, start.getTop() + start.getHeight() / 2f, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, end.getLeft() + end.getWidth() / 2f, end.getTop() + end.getHeight() / 2f, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, end.getLeft() + end.getWidth() / 2f, end.getTop() + end.getHeight() / 2f, 0));
    }

    /** Flings to the last row and lets the list settle, as a user does. */
    static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        StubHelper.waitFor("list settled", () -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < channelTab.pagerAdapter.getCount(); i++) {
            titles.add(channelTab.pagerAdapter.getPageTitle(i).toString());
        }
        return titles;
    }

    private static List<JsonObject> defaultChannels() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement channel : server.store.list("channels")) {
            if (channel.getAsJsonObject().get("is_default").getAsInt() == 1) {
                out.add(channel.getAsJsonObject());
            }
        }
        out.sort((a, b) -> a.get("sort").getAsInt() - b.get("sort").getAsInt());
        return out;
    }

    private static List<String> names(List<JsonObject> channels) {
        List<String> names = new ArrayList<>();
        channels.forEach(channel -> names.add(channel.get("name").getAsString()));
        return names;
    }

    /** How many items of every kind the channel has. */
    private static int inChannel(String chanId) {
        int count = 0;
        synchronized (server.store) {
            for (String kind : new String[]{"news", "galleries", "videos", "specials", "broadcasts"}) {
                count += server.store.filter(kind, "chan_id", chanId).size();
            }
        }
        return count;
    }

    static JsonObject item(String list, int id) {
        synchronized (server.store) {
            return server.store.find(list, String.valueOf(id));
        }
    }

    static Fragment find(List<Fragment> fragments, Class<?> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + fragments);
    }
}
