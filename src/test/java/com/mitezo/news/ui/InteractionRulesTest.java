package com.mitezo.news.ui;

import static com.mitezo.news.ui.InteractionJobsTest.comments;
import static com.mitezo.news.ui.InteractionJobsTest.latestToast;
import static com.mitezo.news.ui.InteractionJobsTest.link;
import static com.mitezo.news.ui.InteractionJobsTest.openNews;
import static com.mitezo.news.ui.InteractionJobsTest.score;
import static com.mitezo.news.ui.InteractionJobsTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.mitezo.news.R;
import com.mitezo.news.StubHelper;
import com.mitezo.news.StubTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the interactions rest on: an empty comment, comments and favourites logged out (the
 * page's comment_tourist), one like and one claim per user, a reward beyond the user's points.
 */
@RunWith(RobolectricTestRunner.class)
public class InteractionRulesTest extends StubTest {

    @Test
    public void emptyCommentIsNotSent() {
        StubHelper.login("13800000001");
        NewsPageActivity page = openNews(1);
        page.bottomBar.findViewById(R.id.comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_view)).setText("   ");
        dialog.findViewById(R.id.button_send).performClick();
        assertEquals(page.getString(R.string.error_text_empty), latestToast());
        assertTrue(dialog.isShowing());
        assertEquals(3, comments(1));
    }

    @Test
    public void loggedOutThePageAsksForLoginOrTakesAnAnonymousComment() {
        // news 1 takes no visitors' comments: comment, favourite and reward go to the login
        NewsPageActivity closed = openNews(1);
        closed.bottomBar.findViewById(R.id.comment).performClick();
        assertStarted(closed, LoginActivity.class);
        closed.collectButton.performClick();
        assertStarted(closed, LoginActivity.class);
        link(closed, "xmnews://score");
        assertStarted(closed, LoginActivity.class);

        // news 2 does: the comment goes under the anonymous name
        NewsPageActivity open = openNews(2);
        open.bottomBar.findViewById(R.id.comment).performClick();
        send("灯会人多吗");
        StubHelper.waitFor("the anonymous comment", () -> comments(2) == 1);
        JsonObject stored = server.store.list("comments").get(0).getAsJsonObject();
        assertEquals("0", stored.get("create_uid").getAsString());
        assertTrue(stored.get("user_name").getAsString().startsWith("匿名网友"));
    }

    @Test
    public void oneLikeAndOneClaimPerUser() {
        StubHelper.login("13800000001");
        NewsPageActivity page = openNews(1);
        page.bottomBar.loveIcon.performClick();
        StubHelper.waitFor("the like", () -> page.newsDetail.is_love == 1);
        assertEquals("点赞成功", latestToast());
        assertEquals(1, server.store.find("news", "1").get("loves").getAsInt());
        page.bottomBar.loveIcon.performClick();
        assertEquals(page.getString(R.string.already_praised_toast), latestToast());
        assertEquals(2, server.store.list("loves").size());

        page.scoreLayout.performClick();
        StubHelper.waitFor("the claim", () -> score("1") == 220);
        ShadowToast.reset();
        page.scoreLayout.performClick();
        StubHelper.waitFor("the refusal", () -> "您已经领取过了".equals(latestToast()));
        assertEquals(220, score("1"));
    }

    @Test
    public void aRewardBeyondTheUsersPointsIsRefused() {
        StubHelper.login("13800000002");
        NewsPageActivity page = openNews(1);
        link(page, "xmnews://score");
        EditText amount = page.awardDialog.findViewById(R.id.amount_input);
        amount.setText("50");
        page.awardDialog.findViewById(R.id.award_submit).performClick();
        StubHelper.waitFor("the refusal", () -> "积分不足，打赏失败".equals(latestToast()));
        assertEquals(40, score("2"));
        assertEquals(120, score("1"));
    }

    static void assertStarted(Activity from, Class<? extends Activity> type) {
        assertEquals(type.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }
}
