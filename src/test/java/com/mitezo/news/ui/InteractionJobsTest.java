package com.mitezo.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mitezo.news.R;
import com.mitezo.news.StubHelper;
import com.mitezo.news.StubTest;
import com.mitezo.news.data.model.comment.Comment;
import com.mitezo.news.data.model.personal.Detial;
import com.mitezo.news.data.model.personal.MyAward;
import com.mitezo.news.event.ShareSuccessEvent;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.ui.fragment.PersonalFragment;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The interactions on a news page against the stand-in (comments, share, favourites and prizes,
 * points and rewards), each started as the program starts the page.
 */
@RunWith(RobolectricTestRunner.class)
public class InteractionJobsTest extends StubTest {

    @Test
    public void commentReplyAndLikeFromNewsPage() {
        StubHelper.login("13800000001");
        NewsPageActivity page = openNews(1);
        assertEquals("3", text(page.bottomBar, R.id.comment_count));

        // the bottom bar's input opens the comment dialog; the comment goes to the stand-in
        page.bottomBar.findViewById(R.id.comment).performClick();
        // typing on past 150 characters before the input is cut back leaves 150
        input().setText(new String(new char[151]).replace('\0', '长'));
        input().append("长");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(150, input().length());
        send("地铁站里的指示牌很清楚");
        StubHelper.waitFor("the comment", () -> comments(1) == 4);
        JsonObject stored = server.store.list("comments").get(0).getAsJsonObject();
        assertEquals("地铁站里的指示牌很清楚", stored.get("content").getAsString());
        assertEquals("1", stored.get("create_uid").getAsString());
        StubHelper.waitFor("the toast", () -> ShadowToast.showedToast("评论成功"));
        // the page asks for its detail again, with the new count
        StubHelper.waitFor("the count", () -> "4".equals(text(page.bottomBar, R.id.comment_count)));

        // the comment icon opens the list of the page's comments, newest first
        page.bottomBar.commentIcon.performClick();
        CommentListActivity list = open(page, CommentListActivity.class);
        StubHelper.waitFor("the comment list", () -> list.adapter.getSize() == 4);
        assertEquals("地铁站里的指示牌很清楚", list.adapter.getItem(0).content);
        assertEquals("江城小明", list.adapter.getItem(0).user.name);
        assertEquals("4楼", text(row(list.listView, 0), R.id.tv_floor_number));

        // a tap on a comment replies to it
        Comment replied = list.adapter.getItem(2);
        list.listView.performItemClick(row(list.listView, 2), 2, 2);
        assertEquals("@" + replied.user.name + " ", input().getText().toString());
        send("@" + replied.user.name + " 我也是");
        StubHelper.waitFor("the reply in the list", () -> list.adapter.getSize() == 5 && list.adapter.getItem(0).comment.size() == 1);
        JsonObject reply = server.store.list("comments").get(0).getAsJsonObject();
        assertEquals("我也是", reply.get("content").getAsString());
        assertEquals(String.valueOf(replied.id), reply.get("pid").getAsString());
        assertEquals("@" + replied.user.name + "：" + replied.content, text(row(list.listView, 0), R.id.tv_item_reply_content));

        // like a comment
        Comment liked = list.adapter.getItem(1);
        row(list.listView, 1).findViewById(R.id.layout_item_like).performClick();
        StubHelper.waitFor("the like", () -> liked.is_like == 1);
        assertEquals("1", text(row(list.listView, 1), R.id.tv_item_love_count));
        JsonObject likedStored = server.store.find("comments", String.valueOf(liked.id));
        assertEquals(1, likedStored.get("loves").getAsInt());
        assertTrue(likedStored.getAsJsonArray("liked_by").toString().contains("\"1\""));

        // the article's own reply link opens the dialog on that comment
        link(page, "xmnews://detail/news/comment/1?username=河畔老周");
        assertEquals("@河畔老周 ", input().getText().toString());
        send("@河畔老周 末班车到十一点了");
        StubHelper.waitFor("the reply from the page", () -> comments(1) == 6);
        assertEquals("1", server.store.list("comments").get(0).getAsJsonObject().get("pid").getAsString());
    }

    @Test
    public void shareDialogCopiesLinkAndCountsACompletedShare() {
        NewsPageActivity page = openNews(1);
        // copy link puts the page's link on the clipboard
        page.bottomBar.shareIcon.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.other_layout).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(server.store.find("news", "1").get("url").getAsString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // a completed share counts on the stand-in (pages of earlier tests, still on the bus, count theirs)
        EventBusHelper.post(new ShareSuccessEvent());
        StubHelper.waitFor("the share count", () -> has("shares", "cid", "1"));
        assertTrue(server.store.find("news", "1").get("shares").getAsInt() >= 1);
        StubHelper.waitFor("the toast", () -> ShadowToast.showedToast("分享成功"));
    }

    @Test
    public void favouritesFromNewsPageAndPostAndPrizesFromMeTab() {
        StubHelper.login("13800000001");
        NewsPageActivity page = openNews(1);
        page.collectButton.performClick();
        StubHelper.waitFor("the favourite", () -> page.newsDetail.is_faved == 1);
        assertTrue(fav("1", "1", "1"));
        assertEquals(page.getString(R.string.add_collect_success), latestToast());
        page.collectButton.performClick();
        StubHelper.waitFor("the favourite gone", () -> page.newsDetail.is_faved == 0);
        assertTrue(!fav("1", "1", "1"));
        assertEquals(page.getString(R.string.del_collect_success), latestToast());
        page.collectButton.performClick();
        StubHelper.waitFor("the favourite again", () -> page.newsDetail.is_faved == 1);

        // the Me tab's favourites, by tab: the articles, then the posts
        PersonalFragment me = meTab();
        me.getView().findViewById(R.id.personal_collect).performClick();
        CollectsActivity collects = open(me.getActivity(), CollectsActivity.class);
        StubHelper.waitFor("the tabs", () -> collects.fragments.size() == 2);
        assertEquals(Arrays.asList("新闻", "帖子"), collects.pageTitles);
        ListView articles = collects.fragments.get(0).getView().findViewById(R.id.listView);
        StubHelper.waitFor("the favourite articles", () -> articles.getAdapter() != null && articles.getAdapter().getCount() == 2);
        assertEquals(server.store.find("news", "1").get("title").getAsString(), ((Detial) articles.getAdapter().getItem(0)).title);
        assertEquals(server.store.find("news", "2").get("title").getAsString(), ((Detial) articles.getAdapter().getItem(1)).title);

        // the posts tab, where a post the user liked shows as liked: un-favourite it and favourite it
        // again from its row
        JsonObject like = new JsonObject();
        like.addProperty("post_id", "27001");
        like.addProperty("user_id", "1");
        synchronized (server.store) {
            server.store.add("post_likes", like);
        }
        RecyclerView posts = collects.fragments.get(1).getView().findViewById(R.id.recycler);
        collects.viewPager.setCurrentItem(1);
        StubHelper.waitFor("the favourite post", () -> posts.getAdapter().getItemCount() == 2 && posts.findViewHolderForAdapterPosition(0) != null);
        View postRow = posts.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(server.store.find("posts", "27001").get("title").getAsString(), text(postRow, R.id.title));
        // the list shows a liked post with the liked icon
        assertEquals(R.drawable.liked, shadowOf(((TextView) postRow.findViewById(R.id.like)).getCompoundDrawables()[0]).getCreatedFromResId());
        postRow.findViewById(R.id.share_entry).performClick();
        StubHelper.waitFor("the post's favourite gone", () -> !fav("1", "27001", "2"));
        StubHelper.waitFor("the toast", () -> collects.getString(R.string.cancel_favorite_success).equals(latestToast()));
        postRow.findViewById(R.id.share_entry).performClick();
        StubHelper.waitFor("the post's favourite again", () -> fav("1", "27001", "2"));

        // the prizes: not yet received, then one opened
        me.getView().findViewById(R.id.personal_award).performClick();
        CollectsActivity prizes = open(me.getActivity(), CollectsActivity.class);
        assertEquals(Arrays.asList("未领取", "已领取"), prizes.pageTitles);
        ListView waiting = prizes.fragments.get(0).getView().findViewById(R.id.ll_root);
        StubHelper.waitFor("the prizes", () -> waiting.getAdapter() != null && waiting.getAdapter().getCount() >= 2
                && waiting.getAdapter().getItem(1) != null);
        assertEquals("灯会门票两张", ((MyAward) waiting.getAdapter().getItem(0)).prize);
        assertEquals("定制台历一本", ((MyAward) waiting.getAdapter().getItem(1)).prize);
        waiting.performItemClick(row(waiting, 0), 0, 0);
        MyAwardActivity award = open(prizes, MyAwardActivity.class);
        StubHelper.waitFor("the prize", () -> "灯会门票两张".equals(((TextView) award.findViewById(R.id.award_prize)).getText().toString()));
        assertEquals(1, server.store.find("awards", "2").get("is_read").getAsInt());
    }

    @Test
    public void claimPointsRewardTheAuthorAndListWhoClaimedAndRewarded() {
        StubHelper.login("13800000002");
        NewsPageActivity page = openNews(1);
        int points = server.store.find("news", "1").getAsJsonObject("score").get("score").getAsInt();
        assertEquals(View.VISIBLE, page.scoreLayout.getVisibility());
        page.scoreLayout.performClick();
        StubHelper.waitFor("the success dialog", () -> page.getSuccessDialog != null && page.getSuccessDialog.isShowing());
        assertEquals("领取成功，获得" + points + "积分", text(page.getSuccessDialog.getWindow().getDecorView(), R.id.dialog_want_success_title));
        assertEquals(40 + points, score("2"));
        assertTrue(has("claims", "user_id", "2"));

        // the page's reward link opens the reward dialog; 10 points go to the author
        link(page, "xmnews://score");
        assertTrue(page.awardDialog.isShowing());
        page.awardDialog.findViewById(R.id.amount10_button).performClick();
        page.awardDialog.findViewById(R.id.award_submit).performClick();
        StubHelper.waitFor("the reward", () -> score("2") == 30 + points);
        assertEquals(130, score("1"));
        StubHelper.waitFor("the toast", () -> "打赏了10积分".equals(latestToast()));

        // who claimed and who rewarded, newest first
        link(page, "xmnews://addScoreList");
        ScoreListActivity claimed = open(page, ScoreListActivity.class);
        StubHelper.waitFor("the claimers", () -> claimed.adapter.getSize() == 3);
        assertFalse("a short page is the last", claimed.adapter.hasMore());
        assertEquals("湖畔阿兰", text(row(claimed.listView, 0), R.id.name));
        assertEquals("+" + points, text(row(claimed.listView, 0), R.id.score));
        link(page, "xmnews://scoreList");
        ScoreListActivity rewarded = open(page, ScoreListActivity.class);
        StubHelper.waitFor("the rewarders", () -> rewarded.adapter.getSize() == 3);
        assertEquals("湖畔阿兰", text(row(rewarded.listView, 0), R.id.name));
        assertEquals("+10", text(row(rewarded.listView, 0), R.id.score));
        assertEquals("山前小林", text(row(rewarded.listView, 1), R.id.name));

        // a post's rewarders, as the post page opens them
        ScoreListActivity.start(page, 27001, "打赏者", 1);
        ScoreListActivity tips = open(page, ScoreListActivity.class);
        StubHelper.waitFor("the post's rewarders", () -> tips.adapter.getSize() == 2);
        assertEquals("湖畔阿兰", text(row(tips.listView, 0), R.id.name));
        assertEquals("+5", text(row(tips.listView, 1), R.id.score));
    }

    // ---- helpers: the page as the feed opens it, its dialogs and lists

    /** The news page as CardNavigator opens it, once its detail (/news/get) is in. */
    static NewsPageActivity openNews(long cid) {
        JsonObject item = server.store.find("news", String.valueOf(cid));
        Application app = RuntimeEnvironment.getApplication();
        NewsPageActivity.start(app, cid, item.get("url").getAsString(), item.get("title").getAsString());
        Intent intent = shadowOf(app).getNextStartedActivity();
        NewsPageActivity page = Robolectric.buildActivity(NewsPageActivity.class, intent).setup().get();
        StubHelper.waitFor("the news detail", () -> page.newsDetail != null);
        return page;
    }

    /** The activity the screen started last, created and shown. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("nothing started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static EditText input() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(R.id.input_view);
    }

    /** Types into the comment dialog and taps send. */
    static void send(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        input().setText(text);
        dialog.findViewById(R.id.button_send).performClick();
        assertTrue(!dialog.isShowing());
    }

    static int comments(long cid) {
        return server.store.filter("comments", "cid", String.valueOf(cid)).size();
    }

    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static int score(String userId) {
        return server.store.find("users", userId).get("score").getAsInt();
    }

    static String latestToast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** A tap on an xmnews:// link of the article page. */
    static void link(NewsPageActivity page, String url) {
        assertTrue(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, url));
    }

    /** The Me tab of the main screen, as the tab bar shows it. */
    static PersonalFragment meTab() {
        return Screens.openTab(4);
    }

    static boolean fav(String userId, String cid, String type) {
        for (JsonElement fav : server.store.filter("favs", "user_id", userId)) {
            if (fav.getAsJsonObject().get("cid").getAsString().equals(cid) && fav.getAsJsonObject().get("type").getAsString().equals(type)) {
                return true;
            }
        }
        return false;
    }

    static boolean has(String list, String field, String value) {
        for (JsonElement item : server.store.list(list)) {
            if (item.getAsJsonObject().get(field).getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }
}
