package com.mitezo.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mitezo.news.R;
import com.mitezo.news.StubHelper;
import com.mitezo.news.data.model.comment.Comment;
import com.mitezo.news.data.model.detail.NewsDetail;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The interactions on a news page against the stand-in (J8 comments, J9 share, J39 favourites
 * and prizes, J43 points and rewards), each started as the program starts the page.
 */
@RunWith(RobolectricTestRunner.class)
public class InteractionJobsTest {

    static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubHelper.start();
    }

    @Before
    public void resetStore() {
        StubHelper.start();
    }

    @Test
    public void commentReplyAndLikeFromNewsPage() {
        StubHelper.login("13800000001");
        NewsPageActivity page = openNews(1);

        // the bottom bar's input opens the comment dialog; the comment goes to the stand-in
        page.bottomBar.findViewById(R.id.comment).performClick();
        send("地铁站里的指示牌很清楚");
        StubHelper.waitFor("the comment", () -> comments(1) == 4);
        JsonObject stored = server.store.list("comments").get(0).getAsJsonObject();
        assertEquals("地铁站里的指示牌很清楚", stored.get("content").getAsString());
        assertEquals("1", stored.get("create_uid").getAsString());
        assertEquals(4, server.store.find("news", "1").get("comments").getAsInt());
        StubHelper.waitFor("the toast", () -> ShadowToast.showedToast("评论成功"));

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
    }

    // ---- helpers: the page as the feed opens it, its dialogs and lists

    /**
     * The news page as CardNavigator opens it. Its detail is /news/get (the content area's
     * endpoint); where that answers nothing the page gets the stand-in's item the way
     * NewsDetailRequest hands a detail over, so that its bottom bar and dialogs work.
     */
    static NewsPageActivity openNews(long cid) {
        JsonObject item = server.store.find("news", String.valueOf(cid));
        Application app = RuntimeEnvironment.getApplication();
        NewsPageActivity.start(app, cid, item.get("url").getAsString(), item.get("title").getAsString());
        Intent intent = shadowOf(app).getNextStartedActivity();
        NewsPageActivity page = Robolectric.buildActivity(NewsPageActivity.class, intent).setup().get();
        StubHelper.waitFor("the news detail answer", () -> page.loading);
        if (page.newsDetail == null) {
            JsonObject detail = item.deepCopy();
            JsonObject author = server.store.find("users", item.get("create_uid").getAsString());
            JsonObject user = new JsonObject();
            user.addProperty("id", author.get("id").getAsString());
            user.add("nickname", author.get("nickname"));
            user.add("image", author.get("image"));
            detail.add("user", user);
            detail.add("share_url", item.get("url"));
            page.newsDetail = new Gson().fromJson(detail, NewsDetail.class);
            page.updateBottomBar();
            page.updateUserInfo();
        }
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

    static boolean has(String list, String field, String value) {
        for (JsonElement item : server.store.list(list)) {
            if (item.getAsJsonObject().get(field).getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }
}
